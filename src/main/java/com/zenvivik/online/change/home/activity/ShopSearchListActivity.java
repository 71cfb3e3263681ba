/*
 * Shows the results of a shop search in one list, with pull-to-refresh and more pages loaded when
 * the scroll view is dragged past its bottom. initViewsAndEvents reads coordinates, keyword and a
 * tab index from the intent extras and fires the first request. The index picks the request: 0 and
 * 2 call getDianPu, with 2 adding marketType "SM", and 1 calls getVegetableShop. Both callbacks
 * collect pages into dataMarket and hand it to shopSearchAdapter through dianPuUi. The states flag
 * lets only one overscroll page request run at a time, and page counters step back after a failure
 * or an empty page.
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
import com.zenvivik.online.change.adapter.MarketListAdapter;
import com.zenvivik.online.change.adapter.ShopSearchListAdapter;
import com.zenvivik.online.change.adapter.SpecialtyMarketAdapter;
import com.zenvivik.online.change.adapter.VegetableShopListAdapter;
import com.zenvivik.online.change.bean.ShopSearchBean;
import com.zenvivik.online.change.bean.ShopSearchIntoBean;
import com.zenvivik.online.change.bean.SpecialtyIntoBean;
import com.zenvivik.online.change.bean.SpecialtyMarketBean;
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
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
 * Acts as the pull-to-refresh handler for scrollRefresh and as both scroll listeners of
 * home_scroll, which drive refresh and paging.
 */
public class ShopSearchListActivity extends BaseActivity implements PtrHandler, ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener {
    @Override
    public int getLayoutId() {
        // Every view bound below must exist in this layout, because the binding looks each one up
        // as required.
        return R.layout.activity_market_greengrocer;
    }

    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.back_btn)
    ImageView back_btn;


    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;

    /**
     * This list is the only view in this class that gets an adapter.
     */
    @BindView(R.id.new_dianpu)
    com.zenvivik.online.widget.NoScrollListView new_dianpu;
    @BindView(R.id.home_scroll)
    ObservableScrollView home_scroll;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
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

    /**
     * Collects results across pages for both getDianPu and getVegetableShop; whether it is empty
     * decides if a response is handled as a first page or appended.
     */
    public List<ShopSearchIntoBean> dataMarket = new ArrayList<>();
    public List<VegetableIntoBean> dataVegetable = new ArrayList<>();
    public List<SpecialtyIntoBean> dataSpecialty = new ArrayList<>();
    MarketListAdapter marketListAdapter;
    ShopSearchListAdapter shopSearchAdapter;


    VegetableShopListAdapter vegetableShopAdapter;
    SpecialtyMarketAdapter specialtyMarketAdapter;
    Unbinder unbinder;

    private VegetableShopBean vegetableShopBean;//蔬菜

    private ShopSearchBean marketBean;//农贸
    /**
     * Holds the latest market or vegetable search call so onDestroy can cancel it.
     */
    private Call<ShopSearchBean> searchCall;
    private SpecialtyMarketBean specialtyMarketBean;//特产

    /**
     * Page counters start at 1. onScrollOverListener raises one before requesting, and callbacks
     * lower it again when the page is empty or fails.
     */
    private int pageNo = 1;//第一页
    private int pageNoVegetable = 1;//蔬菜第一页
    private int pageNoSpecialty = 1;//特产第一页
    private int pageSize = 10;
    private boolean refresh = false;
    /**
     * True while no paging request is in flight; onScrollOverListener sets it false and every
     * callback sets it back to true.
     */
    private boolean states = true;
    /**
     * Defaults are replaced by the intent extras in initViewsAndEvents.
     */
    private String longitude = "116.661144";//经度
    private String latitude = "40.136389";//纬度
    private String searchName = "";//搜索
    /**
     * 0 and 2 select the market search, with 2 adding type "SM"; 1 selects the vegetable shop
     * search.
     */
    private int index;//tab的选择位置

    @Override
    public void initViewsAndEvents() {
        // The shared layout's line, tab bar, more icon and search icon are hidden on this screen.
        line.setVisibility(View.GONE);
        llTabbarAll.setVisibility(View.GONE);
        homeMoreIv.setVisibility(View.GONE);
        img_search.setVisibility(View.GONE);
        titlebar_title.setText("搜索结果");
        //获取所有的位置信息
        Bundle bundle = getIntent().getExtras();
        // Bundle.getString returns null for a missing key and getInt returns 0, so a missing index
        // falls back to the market search.
        longitude = bundle.getString("longitude");
        latitude = bundle.getString("latitude");
        searchName = bundle.getString("searchName");
        index = bundle.getInt("index");

        MyPtrHeader header = new MyPtrHeader(mContext);
        // Both title bar callbacks are empty, so pulling the header leaves the title bar
        // unchanged.
        header.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() {

            }

            @Override
            public void hdeTitleBar() {

            }
        });
        scrollRefresh.setHeaderView(header);
        scrollRefresh.addPtrUIHandler(header);
        // Refresh gating and start are handled by checkCanDoRefresh and onRefreshBegin below.
        scrollRefresh.setPtrHandler(this);
        // Horizontal drags do not start a pull-to-refresh.
        scrollRefresh.disableWhenHorizontalMove(true);
        home_scroll.smoothScrollTo(0, 0);
        initScrollListener();

        // Adapters start from the empty lists; only shopSearchAdapter is attached to a view.
        specialtyMarketAdapter = new SpecialtyMarketAdapter(mContext);
        specialtyMarketAdapter.replaceAll(dataSpecialty);

        vegetableShopAdapter = new VegetableShopListAdapter(mContext);
        vegetableShopAdapter.replaceAll(dataVegetable);

        shopSearchAdapter = new ShopSearchListAdapter(mContext);
        shopSearchAdapter.replaceAll(dataMarket);
        new_dianpu.setAdapter(shopSearchAdapter);
        // First load for the selected tab. An index outside 0 to 2 sends no request.
        switch (index) {
            case 0:
                getDianPu(longitude, latitude, searchName);
                break;
            case 1:
                getVegetableShop(longitude, latitude, searchName);
                break;
            case 2:
                getDianPu(longitude, latitude, searchName);
                break;
        }
    }

    private void initScrollListener() {
        home_scroll.setScrollListener(this);
        home_scroll.setScrollOverListener(this);
    }

    /**
     * Sends the current page as strings. For example, with index 2 and pageNo 3 it sends "3",
     * "10", the coordinates, "SM" and the keyword; other indexes send an empty marketType.
     */
    private void getDianPu(final String jing, final String wei, final String keyword) {
        String marketType = "";
        if (index == 2) {
            marketType = "SM";
        }
        startAnim();
        Call<ShopSearchBean> tabsCall = NetworkService.getInstance().getAPI().getMarketSearch(pageNo + "", pageSize + "", jing, wei, marketType, keyword);
        // Stored so onDestroy can cancel whichever search is pending.
        searchCall = tabsCall;
        tabsCall.enqueue(new Callback<ShopSearchBean>() {
            @Override
            public void onResponse(Call<ShopSearchBean> call, Response<ShopSearchBean> response) {
                // Cleared first so the next overscroll can page again, whatever the body holds.
                states = true;
                marketBean = response.body();
                // A missing body, such as from an error status, goes through onFailure with the
                // status code. The call is not canceled there, so the page rollback runs.
                if (marketBean == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                // A non-empty list means this is a later page. An empty page undoes the increment:
                // pageNo 3 drops back to 2, so the next overscroll asks for page 3 again.
                if (dataMarket != null && dataMarket.size() > 0) {
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        dataMarket.addAll(marketBean.data);
                    } else {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    // First page: the list is rebuilt, and when there are no results loadingView
                    // is shown in place of the list.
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
                //关闭加载框
                hideAnim();
                // Pushes the collected list into the adapter.
                dianPuUi();
            }

            @Override
            public void onFailure(Call<ShopSearchBean> call, Throwable t) {
                // Canceled calls, such as one canceled in onDestroy, return before touching any
                // views.
                if (call.isCanceled()) {
                    return;
                }
                hideAnim();
                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Undoes the increment from onScrollOverListener; page 1 is never lowered below 1.
                if (pageNo != 1) {
                    pageNo--;
                }
            }

        });
    }

    /**
     * Follows the same flow as getDianPu, but pages with pageNoVegetable and passes fixed extra
     * arguments to the vegetable shop search. Results still go into dataMarket.
     */
    private void getVegetableShop(final String jing, final String wei, final String keyword) {
        startAnim();
        Call<ShopSearchBean> tabsCall = NetworkService.getInstance().getAPI().getVegetableSearchShop("storeSales", "desc", "1", jing, wei, pageNoVegetable + "", pageSize + "", keyword,"1");
        searchCall = tabsCall;
        tabsCall.enqueue(new Callback<ShopSearchBean>() {
            @Override
            public void onResponse(Call<ShopSearchBean> call, Response<ShopSearchBean> response) {
                states = true;
                marketBean= response.body();
                if (marketBean == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (dataMarket != null && dataMarket.size() > 0) {
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        dataMarket.addAll(marketBean.data);
                    } else {
                        // An empty later page rolls back pageNoVegetable, so the same page is
                        // asked for on the next overscroll.
                        if (pageNoVegetable > 1) {
                            pageNoVegetable--;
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
                //关闭加载框
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<ShopSearchBean> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideAnim();
                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Rolls back the vegetable page counter after a failed request.
                if (pageNoVegetable != 1) {
                    pageNoVegetable--;
                }
            }

        });
    }

    /**
     * Uses the same first-page and append logic on dataSpecialty and pageNoSpecialty, with market
     * type fixed to "SM".
     */
    private void getSpecialtyMarket(String jing, String wei) {
        startAnim();
        Call<SpecialtyMarketBean> tabsCall = NetworkService.getInstance().getAPI().getSpecialtyMarket(pageNoSpecialty + "", pageSize + "", jing, wei, "SM");
        tabsCall.enqueue(new Callback<SpecialtyMarketBean>() {
            @Override
            public void onResponse(Call<SpecialtyMarketBean> call, Response<SpecialtyMarketBean> response) {
                states = true;
                specialtyMarketBean = response.body();
                if (dataSpecialty != null && dataSpecialty.size() > 0) {
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        // An empty later page rolls back pageNoSpecialty.
                        if (pageNoSpecialty > 1) {
                            pageNoSpecialty--;
                        }
                        showToast("暂无更多数据");
                    }

                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);

                } else {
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
                //关闭加载框
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<SpecialtyMarketBean> call, Throwable t) {
                // This failure path has no canceled check, so it always hides the animation, ends
                // the refresh, resets states and rolls back the page.
                hideAnim();
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                states = true;
                if (pageNoSpecialty != 1) {
                    pageNoSpecialty--;
                }
            }

        });
    }

    /**
     * Every tab shows dataMarket through shopSearchAdapter. Turning off focus keeps the list from
     * taking focus inside the scroll view. Indexes outside 0 to 2 leave the adapter unchanged.
     */
    private void dianPuUi() {
        switch (index) {
            case 0:
            case 2:
                shopSearchAdapter.replaceAll(dataMarket);
                new_dianpu.setFocusable(false);
                break;
            case 1:
                shopSearchAdapter.replaceAll(dataMarket);
                new_dianpu.setFocusable(false);
                break;
        }
    }


    /**
     * Three views route here, but only back_btn acts; clicks on the title or search icon do
     * nothing.
     */
    @OnClick({R.id.titlebar_title, R.id.img_search, R.id.back_btn})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when home_scroll can still be pulled down, that is, when it is
        // at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, home_scroll, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Closes the header at once, then resets all lists and counters to page 1 so the next
        // response takes the first-page branch.
        scrollRefresh.refreshComplete();
        dataMarket.clear();
        dataVegetable.clear();
        dataSpecialty.clear();
        pageNo = 1;
        pageNoVegetable = 1;
        pageNoSpecialty = 1;
        Log.e("----下拉刷新---", "dataMarket=" + dataMarket.size());
        getAdress(false);
    }


    /**
     * Sends the request for the current tab, using the same index mapping as the first load.
     */
    public void getAdress(boolean isClear) {
        switch (index) {
            case 0:
                getDianPu(longitude, latitude, searchName);
                break;
            case 1:
                getVegetableShop(longitude, latitude, searchName);
                break;
            case 2:
                getDianPu(longitude, latitude, searchName);
                break;
        }
    }

    @Override
    public void onScrollOverListener(int deltaX, int deltaY, boolean scrollX, boolean scrollY) {
        // Needs vertical overscroll with a non-zero delta and no request in flight. For example,
        // with index 0 and pageNo 1, pageNo becomes 2 and the market search runs; with index 1,
        // pageNoVegetable is raised instead.
        if (scrollY && deltaY != 0 && states) {
            states = false;
            refresh = true;
            switch (index) {
                case 0:
                    pageNo++;
                    getAdress(true);
                    break;
                case 1:
                    pageNoVegetable++;
                    getAdress(true);
                    break;
                case 2:
                    pageNo++;
                    getAdress(true);
                    break;
            }
        }
        refresh = false;
    }

    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {

    }

    private static final int SCANNIN_GREQUEST_CODE = 1;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.line)
    View line;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handler; the Unbinder it returns is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending search, so its callback returns early instead of touching views that
        // are about to be unbound.
        if (searchCall != null) {
            searchCall.cancel();
        }
        super.onDestroy();
        // Clears the bound view fields and click listeners after the activity is destroyed.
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
