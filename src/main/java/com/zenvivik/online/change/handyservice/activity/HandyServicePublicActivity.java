/*
 * Shows a pull-to-refresh, paged list of handy-service shops of one store type, with the title
 * taken from the launching intent. initViewsAndEvents reads title and storeType from the extras,
 * hides the search icon, and installs the custom pull header and this activity as the refresh
 * handler. initData then attaches the adapter and fetches page 1. Pulling down resets pageNo to 1
 * and reloads, while pulling up raises pageNo and appends. Each request runs asynchronously
 * through Retrofit, and its callback replaces or appends the adapter data depending on pageNo,
 * shows the no-more label on an empty page and ends the refresh.
 */
package com.zenvivik.online.change.handyservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.GoodslistAdapter;
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
import com.zenvivik.online.change.handyservice.adapter.HandyPublicListAdapter;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HandyServicePublicActivity extends BaseActivity implements View.OnClickListener, PtrHandler2{
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.new_dianpu)
    ListView new_dianpu;
    @BindView(R.id.goods_lv_refresh)
    PtrClassicFrameLayout goodsLvRefresh;
    @BindView(R.id.tv_nomore)
    TextView tv_nomore;

    private List<GoodsDetails> detailsList;
    private GoodslistAdapter goodslistAdapter;
    HandyPublicListAdapter vegetableShopAdapter;
    /**
     * Holds the first page received; later pages go only to the adapter, so its size reflects page
     * 1, not the whole list.
     */
    public List<VegetableIntoBean> dataVegetable = new ArrayList<VegetableIntoBean>();

    private boolean isFirstLoad = true;
    /**
     * 1-based page index shared by the request, the callback and the load-more handler. pageSize
     * is both the request size and the threshold for stopping load-more.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    String searchType = "";
    String keyWord = "";
    String gcId = "";
    Map<String,String> params=new HashMap<>();

    private String longitude = "116.661144";
    private String latitude = "40.136389";
    /**
     * Default title, replaced by the intent extra in initViewsAndEvents.
     */
    private String title = "便民服务";
    private String storeType = "";

    public static final String KEYWORD_SEARCH = "keywordSearch";
    /**
     * Static flag shared by all instances; it is reset to -1 when this activity is destroyed.
     */
    public static int checkBack = -1;



    @Override
    public int getLayoutId() {
        return R.layout.activity_handy_public_list;
    }

    @Override
    public void initViewsAndEvents() {

        // The launching intent must carry extras with title and storeType strings; storeType
        // selects which shops the request asks for.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        storeType = bundle.getString("storeType");

        img_search.setVisibility(View.GONE);
        titlebar_title.setText(title);
        back_btn.setOnClickListener(this);
        // The same header object is both the displayed view and a UI handler, so it can animate
        // with the pull progress.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        goodsLvRefresh.setHeaderView(myPtrHeader);
        goodsLvRefresh.addPtrUIHandler(myPtrHeader);
        goodsLvRefresh.setPtrHandler(this);
        initData();

    }

    private void initData() {
        // The adapter starts from the empty list, so the ListView has an adapter before the first
        // response arrives.
        vegetableShopAdapter = new HandyPublicListAdapter(mContext);
        vegetableShopAdapter.replaceAll(dataVegetable);
        new_dianpu.setAdapter(vegetableShopAdapter);

        getRequestNet(longitude,latitude);
    }


    @Override
    public void onClick(View v) {
        pageNo = 1;
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Fetches page pageNo of pageSize shops for storeType, sorted by storeSales descending, and
     * shows the loading animation until the callback hides it.
     */
    private void getRequestNet(final String jing, String wei){
        startAnim();
        Call<VegetableShopBean> call = NetworkService.getInstance().getAPI().getHandyShop(storeType,"","", String.valueOf(pageNo), String.valueOf(pageSize), "storeSales", "desc");
        call.enqueue(new retrofit2.Callback<VegetableShopBean>() {
            @Override
            public void onResponse(Call<VegetableShopBean> call, Response<VegetableShopBean> response) {
                VegetableShopBean vo = response.body();
                // A null body, as Retrofit gives for an unsuccessful HTTP response, only shows a
                // toast; the refresh is still completed below.
                if (vo == null){
                    showToast(getString(R.string.request_was_aborted));
                }else{
                    if (vo.result == 1) {

                        if (vo.data != null && vo.data.size() > 0) {
                            tv_nomore.setVisibility(View.GONE);
                            // Page 1 replaces the list and rebinds dataVegetable; later pages
                            // append, so with 20 per page a second full page gives 40 rows.
                            if (pageNo == 1) {
                                dataVegetable = vo.data;
                                vegetableShopAdapter.replaceAll(dataVegetable);
                            }else{
                                vegetableShopAdapter.addAll(vo.data);
                            }
                        } else {
                            // An empty page shows the no-more label and keeps the rows already
                            // shown.
                            tv_nomore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(vo.getMsg());
                    }
                }

                // Reached on every response branch, so the pull header does not stay in its
                // refreshing state.
                goodsLvRefresh.refreshComplete();
                hideAnim();
            }

            @Override
            public void onFailure(Call<VegetableShopBean> call, Throwable t) {
                hideAnim();
                goodsLvRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Undoes the increment made by onLoadMoreBegin, so the next pull-up asks for the
                // same page again. For example, a failed page 3 sets pageNo back to 2, and the
                // next pull-up requests 3 again; page 1 is left as is.
                if (pageNo != 1){
                    pageNo--;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {


            default:
                break;

        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        getRequestNet(longitude,latitude);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // A first page shorter than pageSize means there is nothing more to fetch.
        if (dataVegetable.size() < pageSize) {
            goodsLvRefresh.refreshComplete();
        } else {
            // For example, if the first page had 20 rows, pageNo goes from 1 to 2 and the callback
            // appends page 2.
            pageNo++;
            getRequestNet(longitude,latitude);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the list rather than the passed content view, so a pull-down starts only when the
        // list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, new_dianpu, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Likewise, a pull-up for more starts only when the list is scrolled to its bottom.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, new_dianpu, footer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static flag, so a later instance starts from -1.
        checkBack = -1;
    }
}
