/*
 * Shows one store's goods as a category list and a paged single-column grid of goods for the
 * selected category. refreshUI loads the categories into mListLeft, picks the first one's stcId
 * and loads its goods. Tapping a category, pulling down or pulling up then reload or extend the
 * grid through initDataRight, which reads the shared storeClassId and pageNo fields. Page 1
 * replaces the grid contents and higher pages append, so each user trigger sets pageNo before
 * calling it. Tapping a goods item opens the detail screen with its specId.
 */
package com.zenvivik.online.change.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.change.adapter.DianPuNewAdapter;
import com.zenvivik.online.change.adapter.GoodslistAdapterNew;
import com.zenvivik.online.change.bean.DianPuNewBean;
import com.zenvivik.online.change.bean.DianPuNewBeanVo;
import com.zenvivik.online.change.bean.GoodsDetailsNew;
import com.zenvivik.online.change.bean.GoodsDetailsVoNew;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.XRecyclerView;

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
import retrofit2.Callback;
import retrofit2.Response;

public class DianPuGoodsNewActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, PtrHandler2 {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.classify_name)
    XRecyclerView classifyName;
    @BindView(R.id.classify_lv)
    PtrClassicFrameLayout rvRefresh;
    @BindView(R.id.rcy_storegood)
    RecyclerView recyclerView;
    private NetworkService service;
    private DianPuNewAdapter adapter;
    private String storeId, goodsName;
    /**
     * Page asked for by the next initDataRight call. A value of 1 means replace the grid, and
     * higher values mean append.
     */
    private int pageNo = 1;
    /**
     * Category whose goods are requested. It is taken from mListLeft by position.
     */
    private String storeClassId;
    /**
     * Fixed page size sent with every goods request.
     */
    private int pageSize = 20;
    GoodslistAdapterNew merchantAdapter;
    /**
     * Categories from the last successful category reply, read by the same position the category
     * adapter reports on click.
     */
    private ArrayList<DianPuNewBean> mListLeft = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dianpu_goods_new;
    }

    /**
     * Reads storeId from the launching intent's extras, so those extras must be present because
     * getExtras is used directly. It then wires both lists and their click handlers and starts the
     * category request.
     */
    @Override
    public void initViewsAndEvents() {

        Bundle bundle = getIntent().getExtras();
        storeId = bundle.getString("storeId");
        Log.i("storeIdstoreId", "" + storeId);
        goodsName = bundle.getString("goodsName");

        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.shop_goods);
        // Makes this activity the pull handler, so the refresh and load-more callbacks below drive
        // paging.
        rvRefresh.setPtrHandler(this);

        classifyName.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DianPuNewAdapter();
        classifyName.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);

        service = NetworkService.getInstance();

        // A grid with one span lays the goods out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        merchantAdapter = new GoodslistAdapterNew();
        merchantAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped goods' specId as the only extra for the detail screen.
                bundle.putString("specId", merchantAdapter.getItem(position).getSpecId());
                skipActivity(GoodsDetailActivity2.class, bundle);
            }

        });

        recyclerView.setAdapter(merchantAdapter);
        // Loads the categories. The goods follow once they arrive.
        refreshUI();

    }

    /**
     * Leaves pageNo untouched, so the first goods load uses its current value, which is 1 at
     * start.
     */
    public void refreshUI() {

        Call<DianPuNewBeanVo> call = service.getAPI().findstorelist("" + storeId);
        call.enqueue(new Callback<DianPuNewBeanVo>() {
            @Override
            public void onResponse(Call<DianPuNewBeanVo> call, Response<DianPuNewBeanVo> response) {

                DianPuNewBeanVo vo = response.body();

                // A null body or a result other than 1 leaves both lists as they were.
                if (vo != null && vo.result == 1) {

                    List<DianPuNewBean> list = vo.data;
                    mListLeft.clear();
                    mListLeft.addAll(list);
                    // For a non-empty list, mListLeft and the category adapter get the same list,
                    // so click positions line up.
                    if (!ListUtils.isEmpty(list)) {
                        adapter.setNewData(list);
                        // Selects the first category by default and loads its goods with the
                        // loading animation.
                        storeClassId = mListLeft.get(0).getStcId();
                        initDataRight(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<DianPuNewBeanVo> call, Throwable t) {

                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * isFirstLoad only controls the loading animation. Only refreshUI passes true, while taps and
     * pulls pass false.
     */
    private void initDataRight(final boolean isFirstLoad) {
        if (isFirstLoad) {
            startAnim();
        }


        Map<String, String> map = new HashMap<>();
        map.put("storeClassId", storeClassId);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("sortFiled", "");
        map.put("sortWay", "desc");
        Call<GoodsDetailsVoNew> call = NetworkService.getInstance().getAPI().storegoodsnew(map);
        call.enqueue(new Callback<GoodsDetailsVoNew>() {
            @Override
            public void onResponse(Call<GoodsDetailsVoNew> call, Response<GoodsDetailsVoNew> response) {
                if (isFirstLoad) {
                    hideAnim();
                }
                GoodsDetailsVoNew vo = response.body();
                if (vo != null && vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    // The first page replaces the adapter data; later pages are appended.
                    if (pageNo == 1) {
                        merchantAdapter.setNewData(vo.data);
                    } else {
                        merchantAdapter.addData(vo.data);
                    }
                    rvRefresh.refreshComplete();
                } else {
                    // When no goods come back, page 1 empties the grid, for example for a category
                    // without goods, while later pages keep the rows already loaded. Either way
                    // the pull indicator is finished and a toast is shown.
                    if (pageNo == 1) {
                        List<GoodsDetailsNew> data = new ArrayList<>();
                        merchantAdapter.setNewData(data);
                        rvRefresh.refreshComplete();
                    }
                    rvRefresh.refreshComplete();
                    showToast("\u6682\u65e0\u66f4\u591a\u6570\u636e");
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailsVoNew> call, Throwable t) {
                // Any transport failure empties the grid, whatever page was asked for, and ends
                // the pull indicator.
                List<GoodsDetailsNew> data = new ArrayList<>();
                merchantAdapter.setNewData(data);
                rvRefresh.refreshComplete();
                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                call.cancel();
            }
        }); }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Resets to page 1 so the reply replaces the grid. It also scrolls the tapped category toward
     * the center and marks it selected. position indexes mListLeft.
     */
    @Override
    public void onItemClick(View view, int position) {
        pageNo = 1;
        classifyName.smoothToCenter(position);
        Log.i("12345", "====" + position);
        storeClassId = mListLeft.get(position).getStcId();
        initDataRight(false);
        adapter.setSelect(position);

    }

    /**
     * Uses the goods RecyclerView rather than the content argument, so pull-up starts only when
     * that list cannot scroll further down.
     */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);
    }

    /**
     * Advances to the next page. Because pageNo is then above 1, the reply is appended.
     */
    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        pageNo++;
        initDataRight(false);
    }

    /**
     * Allows pull-down only when the goods list is at its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    /**
     * Reloads page 1 of the current category, replacing the grid.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        initDataRight(false); }
}
