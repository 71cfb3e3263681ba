/*
 * Shows a paged list of convenience stores for the longitude and latitude passed in by the caller.
 * initViewsAndEvents sets up the pull-to-refresh header and scroll listeners, then getAdress
 * fetches page 1 through getDianPu. onResponse adds results to dataMarket, and dianPuUi pushes the
 * whole list into the adapter. Scrolling past the bottom increments pageNo and requests the next
 * page, and states ensures only one page request runs at a time. Pulling down clears the list and
 * starts again at page 1, and pageNo steps back whenever a later page fails or comes back null or
 * empty.
 */
package com.zenvivik.online.change.home.activity;

import android.os.Bundle;
import android.util.Log;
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
import com.zenvivik.online.change.bean.MarketBean;
import com.zenvivik.online.change.bean.MarketIntoBean;
import com.zenvivik.online.change.home.adapter.ConvenienceStoreAdapter;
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
import retrofit2.Response;

public class ConvenienceStoreActivity extends BaseActivity implements PtrHandler,
        ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener {
    @BindView(R.id.line)
    View line;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;
    @BindView(R.id.new_dianpu)
    NoScrollListView new_dianpu;
    @BindView(R.id.home_scroll)
    ObservableScrollView home_scroll;
    @BindView(R.id.ll_tabbar_content)
    LinearLayout llTabbarContent;
    @BindView(R.id.hs_tabbar)
    HorizontalScrollView hsTabbar;
    @BindView(R.id.ll_tabbar_all)
    LinearLayout llTabbarAll;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;

    /**
     * Accumulates every loaded page; the adapter receives it whole through replaceAll.
     */
    public List<MarketIntoBean> dataMarket = new ArrayList<>();
    ConvenienceStoreAdapter marketListAdapter;
    Unbinder unbinder;

    /**
     * index is never reassigned, so it stays 0 and always selects case 0 in getAdress, dianPuUi
     * and onScrollOverListener.
     */
    private int pageNo = 1, pageSize = 10, index = 0;
    /**
     * states is true when no page request is pending. onScrollOverListener clears it, and both
     * onResponse and onFailure set it back to true.
     */
    private boolean refresh = false, states = true;
    private MarketBean marketBean;
    /**
     * Holds the latest request so onDestroy can cancel it.
     */
    private Call<MarketBean> marketCall;
    /**
     * Empty by default; initViewsAndEvents takes the caller's "longitude"/"latitude" extras.
     */
    private String longitude = "", latitude = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_greengrocer;
    }

    @Override
    public void initViewsAndEvents() {
        img_search.setVisibility(View.GONE);
        llTabbarAll.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        titlebar_title.setText("便利店");
        // getStringExtra returns null when an extra is absent, and that null replaces the empty
        // default and is sent with the request.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        myPtrHeader.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() {
            }

            @Override
            public void hdeTitleBar() {
            }
        });
        // The header is registered both as the view and as a UI handler so that it receives pull
        // progress.
        scrollRefresh.setHeaderView(myPtrHeader);
        scrollRefresh.addPtrUIHandler(myPtrHeader);
        scrollRefresh.setPtrHandler(this);
        // disable pull-to-refresh while scrolling horizontally
        scrollRefresh.disableWhenHorizontalMove(true);
        home_scroll.smoothScrollTo(0, 0);
        initScrollListener();
        marketListAdapter = new ConvenienceStoreAdapter(mContext);
        // dataMarket is still empty here, so the list starts empty until the first response
        // arrives.
        marketListAdapter.replaceAll(dataMarket);
        new_dianpu.setAdapter(marketListAdapter);
        //初始化
        getAdress(false);
    }

    private void initScrollListener() {
        home_scroll.setScrollListener(this);
        home_scroll.setScrollOverListener(this);
    }

    private void getDianPu(String jing, String wei) {
        startAnim();
        // pageNo and pageSize are sent as strings, together with the coordinates and a fixed last
        // argument.
        Call<MarketBean> call = NetworkService.getInstance().getAPI().getMarketDianPu("" + pageNo, "" + pageSize, jing, wei, "SCS");
        marketCall = call;
        call.enqueue(new retrofit2.Callback<MarketBean>() {
            @Override
            public void onResponse(Call<MarketBean> call, Response<MarketBean> response) {
                // states is reset first, so a null body still reopens paging.
                states = true;
                marketBean = response.body();
                // Example: a request for page 3 that returns no body sets pageNo back to 2, so the
                // next bottom scroll asks for page 3 again.
                if (marketBean == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    hideAnim();
                    return;
                }
                // A non-empty list means this is a later page and results are appended. An empty
                // list means first load or pull refresh: the list is rebuilt, or the loading view
                // replaces it if nothing came back.
                if (dataMarket != null && dataMarket.size() > 0) {
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        dataMarket.addAll(marketBean.data);
                    } else {
                        // An empty later page shows a toast and steps pageNo back, so the next
                        // scroll asks for the same page again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    dataMarket.clear();
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataMarket.addAll(marketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
                // dianPuUi hides the animation on this path; the null-body branch hides it itself.
                dianPuUi();
            }

            @Override
            public void onFailure(Call<MarketBean> call, Throwable t) {
                // onDestroy cancels the call before unbinding, so returning here keeps the
                // callback from touching views that unbind has cleared.
                if (call.isCanceled()) {
                    return;
                }
                hideAnim();
                states = true;
                if (pageNo > 1) {
                    pageNo--;
                }
                // Ends any pull indicator left open by a refresh.
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void dianPuUi() {
        if (index == 0) {
            marketListAdapter.replaceAll(dataMarket);
            // Stops the list from taking focus.
            new_dianpu.setFocusable(false);
        }
        hideAnim();
    }

    /**
     * Dispatches on index. With index 0 this always calls getDianPu with the stored coordinates,
     * whatever isSwipeRefresh is.
     */
    public void getAdress(boolean isSwipeRefresh) {
        switch (index) {
            case 0:
                getDianPu(longitude, latitude);
                break;
        }
    }

    /**
     * Back closes the screen. Search passes index and the coordinates on to
     * GoodsSearchListActivity. The title has no case and does nothing.
     */
    @OnClick({R.id.back_btn, R.id.img_search, R.id.titlebar_title})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_search:
                b.putInt("index", index);
                b.putString("longitude", longitude);
                b.putString("latitude", latitude);
                skipActivity(GoodsSearchListActivity.class, b);
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only while home_scroll is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, home_scroll, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The indicator is closed at once, before any data arrives. Clearing the list and
        // resetting pageNo sends the response down the first-page branch.
        scrollRefresh.refreshComplete();
        dataMarket.clear();
        pageNo = 1;
        Log.e("----下拉刷新---", "dataMarket=" + dataMarket.size());
        getAdress(false);
    }

    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // A clamped vertical scroll at scrollY 0 is the top; any other clamped vertical scroll is
        // treated as the bottom.
        if (clampedY) {
            if (scrollY == 0) {
                //滑动到最顶部
            } else {
                // Example: with pageNo 1, reaching the bottom clears states, sets pageNo to 2 and
                // requests that page. Later bottom hits are ignored until a response or failure
                // sets states back.
                if (states){
                    states = false;
                    refresh = true;
                    switch (index) {
                        case 0:
                            pageNo++;
                            getAdress(true);
                            break;
                    }
                }
            }
        }
        refresh = false;
    }

    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // The cancel must come before super and unbind so the callback sees a cancelled call and
        // returns.
        if (marketCall != null) {
            marketCall.cancel();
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
