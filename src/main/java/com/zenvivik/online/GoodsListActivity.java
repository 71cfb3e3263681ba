/*
 * Shows a paged list of goods fetched by search type and keyword, or by category id, which can be
 * sorted from three tab rows, filtered by a price range and spec values in an end-side drawer, and
 * switched between a list and a two-column grid. initViewsAndEvents wires the clicks and the
 * pull-to-refresh handler, then initData reads the intent extras, attaches one of the two
 * adapters, and starts the first list request and the spec-filter request. Every list request goes
 * through RequestNet, which fills the shared params map from the current sort, page and filter
 * fields. Its callback replaces the adapter data when pageNo is 1, appends otherwise, and then
 * advances pageNo. detailsList, IsGrid and pageNo are shared by the refresh, load-more,
 * layout-toggle and sort handlers, and the static checkBack outlives an instance until onDestroy
 * resets it.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.AllSpecValueListAdapter;
import com.zenvivik.online.adapter.GoodslistAdapter;
import com.zenvivik.online.adapter.GoodslistAdapter2;
import com.zenvivik.online.entity.Filter;
import com.zenvivik.online.entity.FilterVo;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.GoodsDetailsVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品列表
 */

public class GoodsListActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {

    /**
     * Each bound field is assigned directly by GoodsListActivity_ViewBinding in the same package,
     * so these fields cannot be made private.
     */
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.goods_lv_refresh)
    PtrClassicFrameLayout goodsLvRefresh;
    @BindView(R.id.gl_rv)
    RecyclerView rv;
    @BindView(R.id.tab_together)
    TextView together;
    @BindView(R.id.ln_zh)
    LinearLayout ln_zh;
    @BindView(R.id.tab_sale)
    TextView sale;
    @BindView(R.id.ln_xl)
    LinearLayout ln_xl;
    @BindView(R.id.tab_price)
    TextView price;
    @BindView(R.id.ln_jg)
    LinearLayout ln_jg;
    @BindView(R.id.tab_lift)
    TextView lift;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.spec_lv)
    ListView specLv;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.max_price)
    TextView max_price;
    @BindView(R.id.min_price)
    TextView min_price;
    //综合
    private int sortNew;
    //销量
    private int sortSale;
    //价格
    private int sortPrice;
    //人气
    private int sortPopularity;

    /**
     * A new instance replaces this each time the filter tab opens the drawer, so reset and confirm
     * always act on the latest one through this field.
     */
    private AllSpecValueListAdapter allSpecValueListAdapter;

    //搜索类型
    String searchType = "";
    //关键字搜索
    String keyWord = "";
    //果园分类
    String gcId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    /**
     * This stays true until the spec-filter request answers or fails, so the RequestNet call in
     * initData runs as a full first-page load with the loading animation.
     */
    private boolean isFirstLoad = true;
    //升序降序
    private String sortOrder = "desc";
    //综合排序字段
    public static final String KEYWORD_SEARCH = "keywordSearch";//搜索内容关键字
    /**
     * Sent as sortField; the composite tab combines them as SORT_FILED_SALE + ",goodsPrice",
     * giving "salenum,goodsPrice".
     */
    public static final String SORT_FILED_PRICE = "goodsStorePrice";//价格
    public static final String SORT_FILED_SALE = "salenum";//销量
    /**
     * Empty means the request carries no sort field; opening the filter drawer sets it back to
     * empty.
     */
    private String sortField = "";
    /**
     * Next page to request. Refresh, sort and filter reset it to 1, and it rises by one after each
     * successful list response.
     */
    private int pageNo = 1;
    /**
     * Also the threshold in onLoadMoreBegin: a first page shorter than this stops further loading.
     */
    private int pageSize = 20;
    /**
     * Static, so it is shared across instances. -1 means no stored choice; any other value is
     * passed to the drawer adapter's constructor when the drawer opens.
     */
    public static int checkBack = -1;

    /**
     * The header, handler and spec adapter are set up before initData, because initData
     * immediately starts requests whose callbacks touch goodsLvRefresh.
     */
    @Override
    public void initViewsAndEvents() {
        img_btn.setBackgroundResource(R.drawable.change_list);
        img_btn.setVisibility(View.VISIBLE);
        titlebar_title.setText(R.string.product);
        back_btn.setOnClickListener(this);
        lift.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // The header serves both as the pulled view and as a UI handler, so it follows the pull
        // state. setPtrHandler(this) routes refresh and load-more to the PtrHandler2 methods
        // below.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        goodsLvRefresh.setHeaderView(myPtrHeader);
        goodsLvRefresh.addPtrUIHandler(myPtrHeader);
        goodsLvRefresh.setPtrHandler(this);
        allSpecValueListAdapter = new AllSpecValueListAdapter(this);
        specLv.setAdapter(allSpecValueListAdapter);
        initData();
        ln_zh.setOnClickListener(this);
        ln_xl.setOnClickListener(this);
        ln_jg.setOnClickListener(this);
    }


    /**
     * false means a linear list fed by GoodslistAdapter; true means a two-column grid fed by
     * GoodslistAdapter2. Responses go only to the adapter this selects.
     */
    private boolean IsGrid = false;

    private void initData() {
        // Both adapters exist from the start so the toggle can swap them without rebuilding
        // either; only one is attached at a time.
        goodslistAdapter = new GoodslistAdapter();
        goodslistAdapter2 = new GoodslistAdapter2();
        if (!IsGrid) {
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(goodslistAdapter);

        } else {
            rv.setLayoutManager(new GridLayoutManager(this, 2));
            rv.setAdapter(goodslistAdapter2);
        }
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle.
        Bundle bundle = getIntent().getExtras();
        searchType = bundle.getString("searchType");
        gcId = bundle.getString("gcId");
        // A non-empty gcId overrides the keyword: with gcId "12", keyWord becomes "12" and the
        // "keyWord" extra is ignored.
        if (!TextUtils.isEmpty(gcId)) {
            keyWord = gcId;
        } else {
            keyWord = bundle.getString("keyWord");
        }
        // Each adapter needs its own listener, because the position refers to that adapter's
        // items. A tap opens GoodsDetailActivity2 with the item's specId.
        goodslistAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", goodslistAdapter.getItem(position).getSpecId());
                skipActivity(GoodsDetailActivity2.class, bundle);
            }

        });
        goodslistAdapter2.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", goodslistAdapter2.getItem(position).getSpecId());
                skipActivity(GoodsDetailActivity2.class, bundle);
            }
        });
        // Does nothing while detailsList is null or empty. Otherwise it swaps the layout manager
        // and adapter together and loads detailsList into the newly attached adapter.
        img_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(detailsList)) {
                    if (!IsGrid) {
                        rv.removeAllViews();
                        rv.setLayoutManager(new GridLayoutManager(GoodsListActivity.this, 2));
                        rv.setAdapter(goodslistAdapter2);
                        goodslistAdapter2.setNewData(detailsList);
                        IsGrid = true;
                    } else {
                        rv.removeAllViews();
                        rv.setLayoutManager(new LinearLayoutManager(GoodsListActivity.this));
                        rv.setAdapter(goodslistAdapter);
                        goodslistAdapter.setNewData(detailsList);
                        IsGrid = false;
                    }
                }

            }
        });
        // The list request and the spec-filter request below run concurrently, and neither waits
        // for the other.
        RequestNet(isFirstLoad);
        getSpecValue();
    }
    /**
     * Set to the first-page data on each successful page-1 response, and null until then.
     */
    private  List<GoodsDetails>detailsList;
    @Override
    public void onClick(View v) {
        // Paging is reset in RequestNet when a click sends a request.
        switch (v.getId()) {
            // Each sort row greys all three tabs, then flips its own flag: 0 becomes 1 and sends
            // "asc" with the up icon, and 1 becomes 0 and sends "desc". The flags are independent,
            // so after tapping price, the sales row resumes from its own last state.
            case R.id.ln_zh:
                ChangeImage();
                if (sortNew == 0) {
                    sortNew = 1;
                    sortOrder = "asc";
                    tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                } else {
                    sortNew = 0;
                    sortOrder = "desc";
                    tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                together.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = SORT_FILED_SALE+",goodsPrice";
                RequestNet(true);
                break;
            case R.id.ln_jg:
                ChangeImage();
                if (sortPrice == 0) {
                    sortPrice = 1;
                    sortOrder = "asc";
                    tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                } else {
                    sortPrice = 0;
                    sortOrder = "desc";
                    tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));

                }
                price.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = SORT_FILED_PRICE;
                RequestNet(true);
                break;
            case R.id.ln_xl:
                ChangeImage();
                if (sortSale == 0) {
                    sortSale = 1;
                    sortOrder = "asc";
                    tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                } else {
                    sortSale = 0;
                    sortOrder = "desc";
                    tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                sale.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = SORT_FILED_SALE;
                RequestNet(true);

                break;


            case R.id.back_btn:
                finish();
                break;
            // The adapter is rebuilt on every open, restoring checkBack when it is set. It shows
            // the spec list from filter, which getSpecValue loads; if filter is not loaded yet or
            // has no specs, a toast appears and the drawer stays closed.
            case R.id.tab_lift:
                if (checkBack != -1) {
                    allSpecValueListAdapter = new AllSpecValueListAdapter(this, checkBack);
                    specLv.setAdapter(allSpecValueListAdapter);
                } else {
                    allSpecValueListAdapter = new AllSpecValueListAdapter(this);
                    specLv.setAdapter(allSpecValueListAdapter);
                }
                sortField = "";
                if (filter != null && !ListUtils.isEmpty(filter.specList)) {
                    allSpecValueListAdapter.replaceAll(filter.specList);
                    drawerLayout.openDrawer(Gravity.END);
                } else {
                    showToast(getString(R.string.no_specification_value_for_this_item));
                }
                break;
            // Only clears the inputs and the selection; nothing is requested until confirm or a
            // sort tap causes a full reload that reads the emptied price fields.
            case R.id.reset:
                checkBack = -1;
                min_price.setText("");
                max_price.setText("");
                allSpecValueListAdapter.reset();
                searchFilter = "";
                break;
            // An empty selection clears the filter and checkBack; otherwise the joined selection
            // becomes specFilter. Either way the list reloads from page 1 with the current price
            // bounds.
            case R.id.confirm:
                drawerLayout.closeDrawer(Gravity.END);
                if (ListUtils.isEmpty(allSpecValueListAdapter.confirm())) {
                    searchFilter = "";
                    checkBack = -1;
                    allSpecValueListAdapter.reset();
                } else {
                    searchFilter = ListUtils.join(allSpecValueListAdapter.confirm());
                }
                RequestNet(true);
                break;
        }
    }

    /**
     * Sent as specFilter, with null or empty sent as "". It is set by confirm and by result code
     * 22.
     */
    private String searchFilter;
    /**
     * Put into params only when non-empty.
     */
    private String brandId;
    /**
     * First element of a successful spec-filter response, and null until one arrives with result
     * 1.
     */
    Filter filter;

    /**
     * Asks for filter options for the same searchType and keyWord. Only result 1 replaces filter,
     * a null body shows a toast, and any reply or failure ends the first-load phase.
     */
    private void getSpecValue() {
        Call<FilterVo> call = NetworkService.getInstance().getAPI().goodsfiltermore(searchType, keyWord);
        call.enqueue(new retrofit2.Callback<FilterVo>() {
            @Override
            public void onResponse(Call<FilterVo> call, Response<FilterVo> response) {
                FilterVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else {
                    if (vo.result == 1) {
                        filter = vo.data.get(0);
                    }
                    isFirstLoad = false;
                }
            }

            @Override
            public void onFailure(Call<FilterVo> call, Throwable t) {
                call.cancel();
                isFirstLoad = false;
            }

        });
    }

    private GoodslistAdapter goodslistAdapter;
    private GoodslistAdapter2 goodslistAdapter2;
    /**
     * Reused for every request; keys are overwritten but never removed, so a brandId sent once
     * stays in the map for later requests.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * 网络请求数据
     *
     * @param isFirstLoad : false:ptr刷新模式，true：其他刷新模式 排序模式下为true
     */
    private void RequestNet(final boolean isFirstLoad) {
        // Price bounds are read from the inputs only on full reloads, so pull-to-refresh and
        // load-more reuse the bounds from the last full load.
        if (isFirstLoad) {
            pageNo = 1;
            params.put("maximumPrice", getStringByUI(max_price));
            params.put("minimumPrice", getStringByUI(min_price));
        }
        params.put("sortOrder", sortOrder);
        params.put("sortField", sortField);
        params.put("areaId", "");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("keyword", keyWord);
        params.put("searchType", searchType);
        // Null and empty filters are both sent as an empty specFilter.
        if (!TextUtils.isEmpty(searchFilter)) {
            params.put("specFilter", searchFilter);
        } else {
            params.put("specFilter", "");
        }
        if (!TextUtils.isEmpty(brandId)) {
            params.put("brandId", brandId);
        }
        Log.i("paramsparams", "" + params);

        // Only full reloads show the loading animation; pulls rely on the refresh header or footer
        // instead.
        if (isFirstLoad) {
            startAnim();
        }
        Call<GoodsDetailsVo> call = NetworkService.getInstance().getAPI().goodslist(params);
        call.enqueue(new retrofit2.Callback<GoodsDetailsVo>() {
            @Override
            public void onResponse(Call<GoodsDetailsVo> call, Response<GoodsDetailsVo> response) {
                // Retrofit on Android delivers this callback on the main thread, so views can be
                // updated here.
                if (isFirstLoad) {
                    hideAnim();
                }
                // Runs on every reply, whatever its result, so the pull header or footer always
                // stops.
                goodsLvRefresh.refreshComplete();
                GoodsDetailsVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else {
                    if (vo.result == 1) {
                        // pageNo is read when the response arrives. For example, a refresh sends
                        // page 1, replaces the data and moves to 2; a load-more then sends 2,
                        // appends and moves to 3.
                        if (pageNo == 1) {
                            detailsList = vo.data;
                            if (!IsGrid) {
                                goodslistAdapter.setNewData(detailsList);
                            } else {
                                goodslistAdapter2.setNewData(detailsList);
                            }
                        } else {
                            if (!IsGrid) {
                                goodslistAdapter.addData(vo.data);
                            } else {
                                goodslistAdapter2.addData(vo.data);
                            }
                        }
                        pageNo++;
                        // Closes the filter drawer after a successful reload started from confirm.
                        drawerLayout.closeDrawer(Gravity.END);
                    } else {
                        // pageNo stays unchanged on a server-side failure, so a retry requests the
                        // same page.
                        showToast(vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailsVo> call, Throwable t) {
                goodsLvRefresh.refreshComplete();
                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                call.cancel();
            }
        });

    }

    /**
     * Greys every sort tab and blackens its label so that only the tab just tapped is highlighted.
     */
    private void ChangeImage() {
        tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        together.setTextColor(getResources().getColor(R.color.black));
        sale.setTextColor(getResources().getColor(R.color.black));
        price.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 22 returns the spec filter and brand chosen on another screen and reloads
            // from the first page.
            case 22:
                // Missing extras read as null; RequestNet then sends an empty specFilter and
                // leaves any earlier brandId in params.
                if (resultCode == RESULT_OK) {
                    searchFilter = data.getStringExtra("searchFilter");
                    brandId = data.getStringExtra("brandId");
                    pageNo = 1;
                    RequestNet(true);
                }
                break;
        }
    }

    /**
     * Passes false, so this reload keeps the last price bounds and shows no loading animation,
     * though pageNo is still reset to 1.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        RequestNet(false);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // detailsList is null until the first page succeeds, so load-more before that just
        // completes. With pageSize 20, a list of fewer than 20 items counts as having no further
        // pages.
        if (detailsList == null || detailsList.size() < pageSize) {
            goodsLvRefresh.refreshComplete();
        } else {
            // pageNo was already advanced by the previous success, so this requests the next page
            // and appends it.
            RequestNet(false);
        }

    }

    /**
     * Checks rv instead of the content argument, so a pull-down starts only when the RecyclerView
     * cannot scroll further up.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    /**
     * Likewise, load-more starts only when rv cannot scroll further down.
     */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, rv, footer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static selection so the next instance opens the drawer with nothing restored.
        checkBack = -1;
    }
}
