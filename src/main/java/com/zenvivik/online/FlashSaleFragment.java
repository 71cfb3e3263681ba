/*
 * Shows a paged, pull-to-refresh list of goods for the activity class passed in the fragment
 * arguments under "dictionaryValue". Pull-down refresh and the adapter's load-more callback both
 * lead to initData, which requests page pageNo of size pageSize with activity type "60". The
 * shared pageNo field decides how each reply is applied: on page 1 the reply replaces the
 * adapter's data, and later pages are appended. An empty later page switches load-more off and
 * adds an end-of-list footer. initViewsAndEvents wires the adapter and both handlers before it
 * fires the first request.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.FlashSaleAdapter;
import com.zenvivik.online.entity.BuydayVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一日竞购
 */
public class FlashSaleFragment extends BaseFragment implements PtrHandler, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rcy_day_buying_today)
    RecyclerView rcyFastSale;
    String dictionaryValue;
    FlashSaleAdapter flashSaleAdapter;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    /**
     * Current 1-based page; refresh resets it to 1 and load-more increments it before each
     * request.
     */
    int pageNo = 1;
    int pageSize = 15;

    @Override
    public int getLayoutId() {
        return R.layout.flash_sale_frament;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        dictionaryValue = getArguments().getString("dictionaryValue");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcyFastSale.setLayoutManager(layoutManager);
        flashSaleAdapter = new FlashSaleAdapter();
        rcyFastSale.setAdapter(flashSaleAdapter);
        rvRefresh.setPtrHandler(this);
        flashSaleAdapter.setOnLoadMoreListener(this);
        // Passes the same pageSize the requests use, so the adapter's paging matches the pages the
        // server returns.
        flashSaleAdapter.openLoadMore(pageSize, true);
        initData(dictionaryValue,"60");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the list is scrolled to its top, so a downward drag in
        // mid-list scrolls instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rcyFastSale, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Back to the first page so the reply replaces the whole list instead of appending to it.
        pageNo = 1;
        initData(dictionaryValue,"60");
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the increment and the request to the RecyclerView's message queue instead
        // of running them inside the adapter's callback.
        rcyFastSale.post(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                initData(dictionaryValue,"60");
            }
        });
    }

    private void initData(String activityClass, String activityType) {
        startAnim();
        Call<BuydayVo> call = NetworkService.getInstance().getAPI().list(activityClass, activityType, String.valueOf(pageNo), String.valueOf(pageSize));
        call.enqueue(new Callback<BuydayVo>() {
            @Override
            public void onResponse(Call<BuydayVo> call, Response<BuydayVo> response) {
                hideAnim();
                BuydayVo vo = response.body();
                // Stops the refresh header on every reply, whether the request came from a refresh
                // or from load-more.
                rvRefresh.refreshComplete();
                if(vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if(vo.result == 1) {
                    // With pageNo 1, the first entry's goodsList replaces everything shown; for
                    // example, a refresh after reaching page 3 resets to page 1 and drops pages 2
                    // and 3.
                    if (pageNo == 1) {
                        if(!ListUtils.isEmpty(vo.data)) {
                            flashSaleAdapter.setNewData(vo.data.get(0).goodsList);
                        }
                    } else {
                        // Later pages append; an empty goodsList means there are no more pages, so
                        // load-more is switched off and a footer marks the end.
                        if(!ListUtils.isEmpty(vo.data.get(0).goodsList)) {
                            flashSaleAdapter.notifyDataChangedAfterLoadMore(vo.data.get(0).goodsList, true);
                        } else {
                            flashSaleAdapter.notifyDataChangedAfterLoadMore(false);
                            flashSaleAdapter.addFooterView(UIUtil.getEmptyView(mContext, rcyFastSale));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuydayVo> call, Throwable t) {
                // Failure only clears the spinner and the refresh header; the list is left as it
                // was.
                hideAnim();
                rvRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
}
