/*
 * Shows a paged list of markets of type NM near given coordinates, fetched with Retrofit into a
 * pull-to-refresh scroll view. initViewsAndEvents reads the coordinates, hides unused parts of the
 * shared layout, wires the refresh header and scroll listeners, and requests page 1. Both a
 * pull-down (onRefreshBegin) and reaching the bottom (onScrollOverListener) go through
 * getMarketTrade, which appends the returned page to dataMarket and hands the whole list to the
 * adapter. pageNo, states and dataMarket are shared by these paths. The callbacks reset states,
 * and they step pageNo back when a request fails, returns no body, or adds nothing to rows already
 * shown.
 */
package com.zenvivik.online.change.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.bean.MarketBean;
import com.zenvivik.online.change.bean.MarketIntoBean;
import com.zenvivik.online.change.home.adapter.MarketTradeListAdapter;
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

/**
 * 农贸市场: the paged list of farmers markets (marketType "NM") near the position in the extras
 * "longitude"/"latitude" (from the home grid). Pull down reloads, scrolling to the bottom loads
 * the next page; a row opens MarketTradeDetailActivity. Same layout and flow as the specialty
 * market list.
 */
public class MarketTradeActivity extends BaseActivity implements PtrHandler, ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener {
    /**
     * Passed on every page request, so refreshes and later pages all query the same market type.
     */
    public static final String MARKET_TYPE = "NM";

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

    /**
     * Created in initViewsAndEvents and given the full dataMarket after every response.
     */
    MarketTradeListAdapter marketTradeListAdapter;

    /**
     * All pages loaded so far; a refresh clears it.
     */
    public List<MarketIntoBean> dataMarket = new ArrayList<>();
    /**
     * pageNo is 1-based. It is raised before a scroll load and lowered again when that load fails
     * or adds nothing, never below 1, so the next scroll retries the same page. Example: page 3
     * fails, pageNo drops to 2, and the next bottom scroll asks for 3 again.
     */
    private int pageNo = 1;          // 页码
    private int pageSize = 10;       // 加载数量
    /**
     * False while a page request is in flight, so scrolling cannot start a second one.
     */
    private boolean states = true;

    /**
     * Fallback coordinates, used when the extras lack a non-empty value. Both are sent to the
     * server unchanged as strings.
     */
    private String longitude = "116.661144";  //经度
    private String latitude = "40.136389";    //纬度

    @Override
    public int getLayoutId() {
        // Because this layout is reused, initViewsAndEvents hides its search icon, tab bar and
        // divider.
        return R.layout.activity_market_greengrocer;// 布局复用
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        // Each extra overrides its default only when present and non-empty, since
        // TextUtils.isEmpty treats the null of a missing key as empty.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("longitude"))) {
                longitude = bundle.getString("longitude");
            }
            if (!TextUtils.isEmpty(bundle.getString("latitude"))) {
                latitude = bundle.getString("latitude");
            }
        }
        img_search.setVisibility(View.GONE);
        llTabbarAll.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        titlebar_title.setText("农贸市场");
        // The header's show and hide title bar callbacks are left empty, so pulling never changes
        // the title bar.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        myPtrHeader.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() { }

            @Override
            public void hdeTitleBar() { }
        });
        // The header is both the drawn view and a UI handler, so it follows the pull. This
        // activity, as PtrHandler, decides when a pull may start and what it does.
        scrollRefresh.setHeaderView(myPtrHeader);
        scrollRefresh.addPtrUIHandler(myPtrHeader);
        scrollRefresh.setPtrHandler(this);
        // Stops horizontal swipes from being taken as a pull-down.
        scrollRefresh.disableWhenHorizontalMove(true);
        home_scroll.smoothScrollTo(0, 0);
        home_scroll.setScrollListener(this);
        home_scroll.setScrollOverListener(this);
        // The adapter starts with the empty list, and rows appear when the first response calls
        // replaceAll.
        marketTradeListAdapter = new MarketTradeListAdapter(mContext);
        marketTradeListAdapter.replaceAll(dataMarket);
        new_dianpu.setAdapter(marketTradeListAdapter);

        //首次加载数据
        getMarketTrade();
    }

    /**
     * 获取农贸市场数据: page pageNo; an empty later page keeps the rows and says so, an empty first
     * page shows loadingView in place of the list.
     **/
    private void getMarketTrade() {
        // Every path through both callbacks calls hideAnim, which pairs with this call.
        startAnim();
        // pageNo and pageSize are sent as decimal strings; for example, page 2 of size 10 is sent
        // as "2" and "10".
        Call<MarketBean> call = NetworkService.getInstance().getAPI().getMarketDianPu(pageNo + "", pageSize + "", longitude, latitude, MARKET_TYPE);
        // Retrofit on Android runs these callbacks on the main thread, so they update views
        // directly.
        call.enqueue(new Callback<MarketBean>() {
            @Override
            public void onResponse(Call<MarketBean> call, Response<MarketBean> response) {
                // Allows the next bottom-scroll load. It is set before any early return.
                states = true;
                hideAnim();
                MarketBean marketBean = response.body();
                // A null body, for example from an HTTP error status, leaves the list as it is and
                // steps a later page back so it is requested again.
                if (marketBean == null) {
                    showToast(getString(R.string.request_was_aborted));
                    if (pageNo != 1) pageNo--;
                    return;
                }
                // A non-empty dataMarket means earlier rows exist, so this response is a later
                // page. A refresh clears the list first, so page 1 takes the else branch.
                if (dataMarket.size() > 0) {
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        dataMarket.addAll(marketBean.data);
                    } else {
                        showToast("暂无更多数据");
                        // Example with pageSize 10: two full pages are shown and page 3 comes back
                        // empty, so pageNo goes from 3 to 2 and the list keeps its 20 rows.
                        if (pageNo != 1) pageNo--;
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataMarket.addAll(marketBean.data);
                    } else {
                        // An empty first page hides the list and shows loadingView in its place.
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter receives the whole accumulated list, not only the new page.
                marketTradeListAdapter.replaceAll(dataMarket);
                // Keeps the list from taking focus after its rows change.
                new_dianpu.setFocusable(false);
            }

            @Override
            public void onFailure(Call<MarketBean> call, Throwable t) {
                hideAnim();
                // On failure the refresh header is finished here as well. states and pageNo are
                // reset the same way as in onResponse.
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                states = true;
                if (pageNo != 1) pageNo--;
            }
        });
    }

    @OnClick({R.id.titlebar_title, R.id.img_search, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, home_scroll, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header retracts at once instead of waiting for the response. The rows are then
        // dropped and paging restarts at 1 before the reload.
        scrollRefresh.refreshComplete();
        dataMarket.clear();
        pageNo = 1;
        getMarketTrade();
    }

    /**
     * Required by ScrollListener; the scroll positions are not used.
     */
    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Reaching the bottom loads the next page, one request at a time.
        if (clampedY && scrollY != 0 && states) {
            // Reached only when clampedY, a nonzero scrollY and states all hold: clampedY marks
            // hitting a vertical edge, and scrollY != 0 excludes the top. Example: at the bottom
            // with pageNo 1, states turns false, pageNo becomes 2 and page 2 is requested. Further
            // overscroll is ignored until a callback sets states back to true.
            states = false;
            pageNo++;
            getMarketTrade();
        }
    }
}
