/*
 * Shows a paged list of specialty markets near a location, reusing the greengrocer layout with its
 * search icon, tab bar and divider hidden. Longitude and latitude come from the launching intent
 * and go through getAdress to getSpecialtyMarket, which fetches one page at a time with Retrofit.
 * Each response is added to dataSpecialty, and dianPuUi then pushes the whole list into the
 * adapter. Pull-to-refresh clears the list and reloads page 1. Overscrolling past the bottom of
 * the scroll view requests the next page, and the states flag holds off further page loads until a
 * response or failure arrives.
 */
package com.zenvivik.online.change.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.bean.SpecialtyIntoBean;
import com.zenvivik.online.change.bean.SpecialtyMarketBean;
import com.zenvivik.online.change.home.adapter.SpecialtyListAdapter;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.MyPtrHeader;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketSpecialtyActivity extends BaseActivity implements PtrHandler, ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;
    @BindView(R.id.new_dianpu)
    NoScrollListView new_dianpu;
    @BindView(R.id.home_scroll)
    ObservableScrollView home_scroll;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.ll_tabbar_content)
    LinearLayout llTabbarContent;
    @BindView(R.id.home_more_iv)
    ImageView homeMoreIv;
    @BindView(R.id.hs_tabbar)
    HorizontalScrollView hsTabbar;
    @BindView(R.id.ll_tabbar_all)
    LinearLayout llTabbarAll;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.line)
    View line;

    SpecialtyListAdapter specialtyMarketAdapter;
    private SpecialtyMarketBean specialtyMarketBean;
    /**
     * The in-flight request, kept so onDestroy can cancel it.
     */
    private Call<SpecialtyMarketBean> specialtyCall;

    List<String> titleList;


    /**
     * Rows from every page loaded so far. The adapter is refilled from this list after each
     * response.
     */
    public List<SpecialtyIntoBean> dataSpecialty=new ArrayList<>();
    /**
     * Starts at 1 and goes up by one on each bottom overscroll. It is stepped back when a later
     * page brings no rows or the request fails, so the same page is asked for again next time.
     */
    private int pageNoSpecialty = 1;        // 页码
    private int pageSize = 10;              // 加载数量
    /**
     * Only case 2 is handled by the switches, and no shown code changes this value, so every load
     * goes to the specialty request.
     */
    private int index = 2;


    private boolean refresh = false;
    /**
     * True when a new page load may start. Bottom overscroll clears it, and onResponse or an
     * uncanceled onFailure sets it again.
     */
    private boolean states = true;

    /**
     * Empty until initViewsAndEvents reads the intent. getStringExtra returns null when the extra
     * is absent.
     */
    private String longitude = "";  //经度
    private String latitude = "";   //纬度

    @Override
    public int getLayoutId() {
        // Uses the greengrocer screen's layout, so every view bound by the binding class must
        // exist in it.
        return R.layout.activity_market_greengrocer;// 布局复用
    }



    @Override
    public void initViewsAndEvents() {

        // Hides the parts of the shared layout that this screen does not use.
        img_search.setVisibility(View.GONE);
        llTabbarAll.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        titlebar_title.setText("专业市场");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        // Both callbacks are empty, so the title bar stays as it is while the header is pulled.
        myPtrHeader.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() { }

            @Override
            public void hdeTitleBar() { }
        });
        // The header is both the visible pull view and a UI handler, so it follows the pull
        // progress.
        scrollRefresh.setHeaderView(myPtrHeader);
        scrollRefresh.addPtrUIHandler(myPtrHeader);
        // Sends checkCanDoRefresh and onRefreshBegin to this activity. Horizontal moves are
        // ignored so sideways swipes do not start a pull.
        scrollRefresh.setPtrHandler(this);
        scrollRefresh.disableWhenHorizontalMove(true);
        home_scroll.smoothScrollTo(0, 0);
        initScrollListener();
        // The adapter starts with the list, which is still empty here.
        specialtyMarketAdapter=new SpecialtyListAdapter(mContext);
        specialtyMarketAdapter.replaceAll(dataSpecialty);
        new_dianpu.setAdapter(specialtyMarketAdapter);

        //首次加载数据
        getAdress(false);
    }

    /**
     * 注册滑动监听
     **/
    private void initScrollListener() {
        home_scroll.setScrollListener(this);
        home_scroll.setScrollOverListener(this);
    }

    /**
     * 获取专业市场数据
     **/
    private void getSpecialtyMarket(final String jing, final String wei) {
        // Starts the loading animation. hideAnim ends it on every completion path except a
        // canceled failure.
        startAnim();
        // Page number and size are sent as strings, together with the location and the fixed code
        // "SM".
        specialtyCall = NetworkService.getInstance().getAPI().getSpecialtyMarket(pageNoSpecialty + "", pageSize + "", jing, wei, "SM");
        specialtyCall.enqueue(new Callback<SpecialtyMarketBean>() {
            @Override
            public void onResponse(Call<SpecialtyMarketBean> call, Response<SpecialtyMarketBean> response) {
                // Cleared first so the next overscroll can load again, even when the body turns
                // out to be null.
                states = true;
                specialtyMarketBean = response.body();
                // A null body stops the animation and leaves the list as it was.
                if (specialtyMarketBean == null) {
                    hideAnim();
                    return;
                }
                // A non-empty list means this is a later page. For example, if page 3 comes back
                // empty, the page number drops to 2, a toast reports no more data, and the next
                // overscroll asks for page 3 again.
                if (dataSpecialty != null && dataSpecialty.size() > 0) {
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        if (pageNoSpecialty > 1) {
                            pageNoSpecialty--;
                        }
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    // An empty list means a first load or a refresh. The list is shown if rows
                    // came back, and the loading_view placeholder is shown otherwise.
                    dataSpecialty.clear();
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
                dianPuUi();
            }

            @Override
            public void onFailure(Call<SpecialtyMarketBean> call, Throwable t) {
                // A canceled call, for example one canceled in onDestroy, returns here without
                // touching the views or the states flag.
                if (call.isCanceled()) {
                    return;
                }
                hideAnim();
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                states = true;
                // Rolls back the page that failed, so a later overscroll retries it.
                if (pageNoSpecialty != 1) pageNoSpecialty--;
            }
        });
    }


    /**
     * Refills the adapter with the whole accumulated list. The list view is made non-focusable.
     */
    private void dianPuUi() {
        if (index == 2) {
            specialtyMarketAdapter.replaceAll(dataSpecialty);
            new_dianpu.setFocusable(false);
        }
        hideAnim();
    }


    /**
     * Chooses the loader by index. With index at 2, it calls getSpecialtyMarket with the stored
     * location.
     */
    public void getAdress(boolean showProgress) {
        switch (index) {
            case 2:
                getSpecialtyMarket(longitude, latitude);
                break;
        }
    }


    /**
     * titlebar_title has no case here, so tapping it does nothing. Search passes index and
     * location to GoodsSearchListActivity.
     */
    @OnClick({R.id.titlebar_title, R.id.img_search, R.id.back_btn})
    public void onViewClicked(View view) {
        Bundle builde = new Bundle();
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_search:
                builde.putInt("index", index);
                builde.putString("longitude", longitude);
                builde.putString("latitude", latitude);
                skipActivity(GoodsSearchListActivity.class, builde);
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests home_scroll rather than the frame's content, so a pull can start only when the
        // scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, home_scroll, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header is released at once instead of waiting for the data. The list is then cleared
        // and page 1 requested again.
        scrollRefresh.refreshComplete();
        //加载头部肯定要清空数据
        dataSpecialty.clear();
        pageNoSpecialty = 1;
        getAdress(false);
    }

    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedY together with a nonzero scrollY means the overscroll hit the bottom edge,
        // because the top edge has scrollY 0. For example, with states true, page 1 becomes 2 and
        // a load starts.
        if (clampedY && scrollY != 0 && states) {
            states = false;
            refresh = true;
            switch (index) {
                case 2:
                    pageNoSpecialty++;
                    getAdress(true);
                    break;

            }

        }
        refresh = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click method. The returned Unbinder is kept for
        // onDestroy.
        unbinder= ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        if (specialtyCall != null) {
            // Canceling first means the callback takes the canceled branch and returns before the
            // views are unbound below.
            specialtyCall.cancel();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
