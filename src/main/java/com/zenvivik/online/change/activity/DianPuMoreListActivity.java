/*
 * Shows a paged list of nearby stores. initViewsAndEvents reads the position from the extras,
 * wires the pull-to-refresh frame to this activity and fetches page 1. onRefreshBegin and
 * onLoadMoreBegin set pageNo and call getRequestNet, whose callback replaces or extends
 * dataVegetable and hands the whole list to the adapter. These methods all share pageNo and
 * dataVegetable, and the load-more check relies on every earlier page having come back full.
 */
package com.zenvivik.online.change.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.adapter.VegetableShopListAdapter;
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * "More" of the home shop list: every store near the position the home page used (extras
 * "st_jing" longitude, "st_wei" latitude), best-selling first, page by page. Pull down reloads
 * page 1, pull up loads the next page; a row opens the store.
 */
public class DianPuMoreListActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {
    /**
     * Filled from the layout by DianPuMoreListActivity_ViewBinding, which fails if any of these
     * ids is missing.
     */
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

    VegetableShopListAdapter vegetableShopAdapter;
    /**
     * Every row loaded so far. Page 1 swaps in a new list and later pages append to it; its size
     * drives onLoadMoreBegin.
     */
    public List<VegetableIntoBean> dataVegetable = new ArrayList<VegetableIntoBean>();

    /**
     * The last page requested, counted from 1. It is raised before a load-more request and lowered
     * again when that page comes back empty or fails.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per page, and also the size of a full page in onLoadMoreBegin.
     */
    private int pageSize = 20;

    /**
     * The home page's default position, used when the extras carry none.
     */
    private String longitude = "116.661144";
    private String latitude = "40.136389";

    @Override
    public int getLayoutId() {
        return R.layout.activity_handy_public_list;
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An empty value or the literal text "null" keeps the default, so a missing position
            // still gives a usable query.
            if (!TextUtils.isEmpty(bundle.getString("st_jing")) && !"null".equals(bundle.getString("st_jing"))) {
                longitude = bundle.getString("st_jing");
            }
            if (!TextUtils.isEmpty(bundle.getString("st_wei")) && !"null".equals(bundle.getString("st_wei"))) {
                latitude = bundle.getString("st_wei");
            }
        }
        img_search.setVisibility(View.GONE);
        titlebar_title.setText("附近店铺");
        back_btn.setOnClickListener(this);
        // The header is both the pull view and a UI handler, so it follows the pull and refresh
        // states.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        goodsLvRefresh.setHeaderView(myPtrHeader);
        goodsLvRefresh.addPtrUIHandler(myPtrHeader);
        goodsLvRefresh.setPtrHandler(this);

        vegetableShopAdapter = new VegetableShopListAdapter(mContext);
        // The adapter starts on the empty list; rows arrive with the first response.
        vegetableShopAdapter.replaceAll(dataVegetable);
        new_dianpu.setAdapter(vegetableShopAdapter);

        getRequestNet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Requests page pageNo; page 1 replaces the rows, later pages are appended.
     */
    private void getRequestNet() {
        startAnim();
        // Asks for "storeSales" order, descending, around longitude and latitude; the page number
        // and size go as strings.
        Call<VegetableShopBean> call = NetworkService.getInstance().getAPI().getVegetableShop("storeSales", "desc", "", longitude, latitude, String.valueOf(pageNo), String.valueOf(pageSize));
        call.enqueue(new retrofit2.Callback<VegetableShopBean>() {
            @Override
            public void onResponse(Call<VegetableShopBean> call, Response<VegetableShopBean> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, and that is reported
                // here as an aborted request.
                VegetableShopBean vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    if (vo.data != null && vo.data.size() > 0) {
                        tv_nomore.setVisibility(View.GONE);
                        if (pageNo == 1) {
                            // Page 1 copies the response into a fresh list, dropping the rows of
                            // earlier pages.
                            dataVegetable = new ArrayList<>(vo.data);
                        } else {
                            dataVegetable.addAll(vo.data);
                        }
                        vegetableShopAdapter.replaceAll(dataVegetable);
                    } else {
                        if (pageNo == 1) {
                            // An empty first page clears the list, so rows from before a pull-down
                            // don't stay on screen.
                            dataVegetable.clear();
                            vegetableShopAdapter.replaceAll(dataVegetable);
                        } else {
                            // Nothing on this page: the next pull-up asks for it again.
                            pageNo--;
                        }
                        tv_nomore.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(vo.getMsg());
                }
                // Called on every response, so the pull header or footer always closes.
                goodsLvRefresh.refreshComplete();
                hideAnim();
            }

            @Override
            public void onFailure(Call<VegetableShopBean> call, Throwable t) {
                hideAnim();
                goodsLvRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Undoes the increment from onLoadMoreBegin, so the failed page is asked for
                // again; page 1 is never lowered.
                if (pageNo != 1) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        getRequestNet();
    }

    /**
     * With pageSize 20, a full page 1 gives 20, which is not < 20, so page 2 is requested. If page
     * 2 brings 5 rows, the next pull-up finds 25 < 40 and only shows the no-more text, with no
     * request.
     */
    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // A short page means the list is complete.
        if (dataVegetable.size() < pageNo * pageSize) {
            goodsLvRefresh.refreshComplete();
            tv_nomore.setVisibility(View.VISIBLE);
        } else {
            pageNo++;
            getRequestNet();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The list itself, not the content argument, decides whether it is scrolled to the top and
        // may be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, new_dianpu, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, new_dianpu, footer);
    }
}
