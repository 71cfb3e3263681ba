/*
 * Shows a store's goods in a one-column list, with pull-to-refresh, pull-up paging and tappable
 * sort tabs. initViewsAndEvents reads storeId and goodsName from the intent extras, sets up the
 * list and refresh frame, and makes the first request through initData. initData sends the current
 * store, name, sort and page fields as a query map and, when the asynchronous response arrives,
 * either replaces the list (page 1) or appends to it. A sort tab resets every tab's look through
 * ChangeImage, flips that tab's own direction flag, sets sortField and refetches page 1. Pulling
 * down resets pageNo to 1; pulling up increments it before fetching.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.GoodslistAdapter;
import com.zenvivik.online.entity.GoodsDetailsVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing PtrHandler2 lets this one class decide and handle both pull-down refresh and
 * pull-up load-more.
 */
public class MerchantShopGoodsActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tab_together)
    TextView tvTogether;
    @BindView(R.id.tab_sale)
    TextView tvSale;
    @BindView(R.id.tab_price)
    TextView tvPrice;
    @BindView(R.id.tab_new)
    TextView tvNew;
    @BindView(R.id.rcy_storegood)
    RecyclerView recyclerView;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;

    @BindView(R.id.ln_zh)
    LinearLayout ln_zh;
    @BindView(R.id.ln_sx)
    LinearLayout ln_sx;
    @BindView(R.id.ln_xl)
    LinearLayout ln_xl;
    @BindView(R.id.ln_jg)
    LinearLayout ln_jg;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    /**
     * Read from the intent extras and sent with every request as the storeId query value.
     */
    private String storeId;
    GoodslistAdapter merchantAdapter;
    private String goodsName;
    /**
     * 1-based page counter; page 1 means the response replaces the list, any higher page appends
     * to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Sent as orderField when the new-goods tab is tapped.
     */
    public static final String SORT_FILED_NEW = "new"; // 新品
    /**
     * Initial sort: direction desc with an empty field, so the first request sends an empty
     * orderField.
     */
    private String sortOrder = "desc";
    private String sortField = "";
    /**
     * Direction flags, each 0 or 1: a tap on a tab whose flag is 0 sends asc and sets it to 1, and
     * a tap at 1 sends desc and sets it to 0. sortNew is flipped by the ln_zh tab and
     * sortPopularity by tab_new.
     */
    private int sortPopularity;
    private int sortSale;      //销量
    private int sortPrice;     //价格
    private int sortNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_shop_goods;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.shop_goods);
        tvNew.setOnClickListener(this);
        // A grid with a span count of 1 lays the goods out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The starting intent must carry extras, since the returned Bundle is dereferenced at
        // once.
        Bundle bundle = getIntent().getExtras();
        storeId = bundle.getString("storeId");
        goodsName = bundle.getString("goodsName");
        merchantAdapter = new GoodslistAdapter();
        // The request completes asynchronously, so the adapter is set on the list below before the
        // response is handled.
        initData(true);
        recyclerView.setAdapter(merchantAdapter);

        // The header is installed both as the view and as a UI handler, so it tracks pull
        // progress.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);
        merchantAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen for the tapped item, passing its specId.
                bundle.putString("specId",merchantAdapter.getItem(position).getSpecId());
                skipActivity(GoodsDetailActivity2.class, bundle);
            }
        });
        ln_zh.setOnClickListener(this);
        ln_xl.setOnClickListener(this);
        ln_jg.setOnClickListener(this);

    }

    /**
     * isFirstLoad controls only the full-screen loading animation: true at start-up and on tab
     * taps, false on pulls, where the refresh frame shows its own indicator.
     */
    private void initData(final boolean isFirstLoad) {
        if (isFirstLoad) {
            startAnim();
        }
        // Built on each call, so the request reflects the paging and sort fields as they stand at
        // that moment.
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("goodsName", goodsName);
        map.put("order", sortOrder);
        map.put("orderField", sortField);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        Call<GoodsDetailsVo> call = NetworkService.getInstance().getAPI().storegoods(map);
        call.enqueue(new Callback<GoodsDetailsVo>() {
            @Override
            public void onResponse(Call<GoodsDetailsVo> call, Response<GoodsDetailsVo> response) {
                // Hides the animation only if this request started it.
                if (isFirstLoad) {
                    hideAnim();
                }
                GoodsDetailsVo vo = response.body();
                // A non-null body with result 1 is treated as success; anything else falls to the
                // branch below.
                if (vo != null && vo.result == 1) {
                    if (!ListUtils.isEmpty(vo.data)) {
                        // Example: after two pull-ups pageNo is 3 and the rows are appended, while
                        // a pull-down or tab tap sets pageNo to 1 and the old rows are replaced.
                        if (pageNo == 1) {
                            merchantAdapter.setNewData(vo.data);
                            rvRefresh.refreshComplete();
                        } else {
                            merchantAdapter.addData(vo.data);
                            rvRefresh.refreshComplete();
                        }
                    } else {
                        // An empty page shows a toast, stops the indicator, tells the adapter no
                        // further items are being loaded, and adds a footer view under the list.
                        showToast(getString(R.string.no_goods_shop));
                        rvRefresh.refreshComplete();
                        merchantAdapter.notifyDataChangedAfterLoadMore(false);
                        merchantAdapter.addFooterView(UIUtil.getView(mContext,recyclerView));
                    }
                } else {
                    // An unsuccessful or empty body gets the same handling as an empty page.
                    showToast(getString(R.string.no_goods_shop));
                    rvRefresh.refreshComplete();
                    merchantAdapter.notifyDataChangedAfterLoadMore(false);
                    merchantAdapter.addFooterView(UIUtil.getView(mContext,recyclerView));
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailsVo> call, Throwable t) {
                // The indicator is stopped on failure too, so a pull cannot stay stuck in its
                // loading state.
                rvRefresh.refreshComplete();
                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each sort case first resets all tabs through ChangeImage, then resets pageNo to 1, flips
        // its own flag and highlights its own tab; initData(true) after the switch then fetches
        // with the new settings.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            //综合
            case R.id.ln_zh:
                ChangeImage();
                pageNo = 1;
                // Example: the first tap takes sortNew from 0 to 1 and sends asc with the up
                // arrow; a second tap returns it to 0, desc and the down arrow. Other tabs' flags
                // are left untouched, so each tab keeps its own alternation.
                if (sortNew == 0) {
                    sortNew = 1;
                    sortOrder = "asc";
                    tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                }
                else {
                    sortNew = 0;
                    sortOrder = "desc";
                    tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));

                }
                tvTogether.setTextColor(getResources().getColor(R.color.now_buy));
                // Two field names, comma-separated, are sent together as one orderField value.
                sortField = "goodsStorePrice,salenum";
                break;
            // 新品
            case R.id.tab_new:
                ChangeImage();
                pageNo = 1;
                // This tab has no arrow background; only its text colour marks it as selected.
                if (sortPopularity == 0) {
                    sortPopularity = 1;
                    sortOrder = "asc";
                }
                else {
                    sortPopularity = 0;
                    sortOrder = "desc";
                }
                tvNew.setTextColor(getResources().getColor(R.color.now_buy));

                sortField = SORT_FILED_NEW;
                break;
            //销量
            case R.id.ln_xl:
                ChangeImage();
                pageNo = 1;
                if (sortSale == 0) {
                    sortSale = 1;
                    sortOrder = "asc";
                    tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                }
                else {
                    sortSale = 0;
                    sortOrder = "desc";
                    tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                tvSale.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = "salenum";
                break;
            //价格
            case R.id.ln_jg:
                ChangeImage();
                pageNo = 1;
                if (sortPrice == 0) {
                    sortPrice = 1;
                    sortOrder = "asc";
                    tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                }
                else {
                    sortPrice = 0;
                    sortOrder = "desc";
                    tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                tvPrice.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = "goodsStorePrice";
                break;

        }
        initData(true);
    }

    /**
     * Puts all three arrow backgrounds back to the neutral drawable and all four tab labels back
     * to black, so only the tab styled right after this call stands out.
     */
    private void ChangeImage() {
        tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        tvNew.setTextColor(getResources().getColor(R.color.black));
        tvTogether.setTextColor(getResources().getColor(R.color.black));
        tvSale.setTextColor(getResources().getColor(R.color.black));
        tvPrice.setTextColor(getResources().getColor(R.color.black));

    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Pull-up is allowed only once recyclerView cannot scroll further; the check uses
        // recyclerView rather than the content argument.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Advanced before the request so the response is appended as the next page.
        pageNo++;
        initData(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset to 1 so the response replaces the whole list.
        pageNo = 1;
        initData(false);
    }
}
