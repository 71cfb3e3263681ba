/*
 * Shows the user's store browsing history as a paged list with pull-to-refresh, load-more, per-row
 * delete and clear-all. The shared pageNo drives every fetch. Refresh resets it to 1, load-more
 * increments it, and initHistory uses it to decide whether to replace or append the rows. The
 * first fetch waits until the views are set up and the fragment becomes visible. Tapping a row
 * opens the store's merchant screen, and a child-view tap asks for confirmation before deleting
 * that record on the server and removing the row.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.StoreHistoryAdapter;
import com.zenvivik.online.entity.BrowseStore;
import com.zenvivik.online.entity.BrowseStoreVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 门店浏览历史列表
 */

public class StoreHistoryFrament extends BaseFragment implements PtrHandler, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    /**
     * Set once views are ready and cleared on the first visible hint after that, so the automatic
     * initial load runs once; a visible hint that arrives before setup loads nothing.
     */
    private boolean isInitSuccess;
    /**
     * Sent with every request and passed to openLoadMore as the page size threshold.
     */
    private int pageSize = 10;
    /**
     * The page this instance shows last; a new instance starts at 1 and refresh resets it to 1.
     */
    public int pageNo = 1;
    private List<BrowseStore> storeList = new ArrayList<>();
    StoreHistoryAdapter storeHistoryAdapter;
    private View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.look_history_goods_store;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        storeHistoryAdapter = new StoreHistoryAdapter();
        rv.setAdapter(storeHistoryAdapter);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);

        storeHistoryAdapter.setOnRecyclerViewItemChildClickListener(this);
        storeHistoryAdapter.setOnRecyclerViewItemClickListener(this);
        storeHistoryAdapter.setOnLoadMoreListener(this);
        isInitSuccess = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed because this hint can arrive before initViewsAndEvents has
        // bound rv and the adapter.
        if (isVisibleToUser && isInitSuccess) {
            isInitSuccess = false;
            initHistory();
        }
    }

    private void initHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("browseState", "1");
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        startAnim();
        Call<BrowseStoreVo> call = NetworkService.getInstance().getAPI().goodsBrowseList2(map);
        call.enqueue(new Callback<BrowseStoreVo>() {
            @Override
            public void onResponse(Call<BrowseStoreVo> call, Response<BrowseStoreVo> response) {
                hideAnim();
                BrowseStoreVo vo = response.body();
                if (vo != null && vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    // Page 1 replaces all rows and re-enables load-more, while later pages append
                    // with more still allowed. For example, a refresh sets pageNo to 1 and
                    // replaces the list, then a scroll to the end sets pageNo to 2 and appends.
                    if (pageNo == 1) {
                        rvRefresh.refreshComplete();
                        storeList = vo.data;
                        storeHistoryAdapter.setNewData(vo.data);
                        storeHistoryAdapter.openLoadMore(pageSize, true);
                    } else {
                        rvRefresh.refreshComplete();
                        storeHistoryAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                    }
                } else {
                    showToast("暂无数据");
                    rvRefresh.refreshComplete();
                    if (pageNo == 1) {
                        storeList = new ArrayList<>();
                        storeHistoryAdapter.setNewData(storeList);
                    }
                    storeHistoryAdapter.notifyDataChangedAfterLoadMore(false);
                    if (footerView == null) {
                        footerView = UIUtil.getView(mContext, rv);
                        storeHistoryAdapter.addFooterView(footerView);
                    }
                }
            }

            @Override
            public void onFailure(Call<BrowseStoreVo> call, Throwable t) {
                hideAnim();
                rvRefresh.refreshComplete();
                // On network failure the refresh spinner and load-more state are released, and no
                // toast is shown.
                storeHistoryAdapter.notifyDataChangedAfterLoadMore(false);
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    //删除浏览记录
    private void delHistory(String browseId, final int position) {
        // The row index is captured when the dialog is confirmed, and the row is removed only
        // after the server reports result 1.
        Call<ResultVo> call = NetworkService.getInstance().getAPI().delGoodsBrowse(browseId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                ResultVo vo = response.body();
                if (vo != null && vo.result == 1) {
                    showToast(getString(R.string.delete_success));
                    storeHistoryAdapter.remove(position);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    //清除所有浏览历史
    public void clearHistory() {
        startAnim();
        // On success the local list is emptied and handed back to the adapter; a failure leaves
        // the rows as they are.
        Call<ResultVo> call = NetworkService.getInstance().getAPI().delGoodsBrowseByAll("1");
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo != null && vo.result == 1) {
                    showToast(getString(R.string.clear_success));
                    rvRefresh.refreshComplete();
                    storeList.clear();
                    storeHistoryAdapter.setNewData(storeList);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when rv is scrolled to its top, checked against rv rather
        // than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        initHistory();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.are_you_sure_you_want_to_delete_this_browsing_history), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                // The item is read at confirm time, so the browseId comes from whatever row
                // occupies the position then.
                delHistory(storeHistoryAdapter.getItem(position).browseId, position);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // MerchantActivity receives the store id under "storeId".
        bundle.putString("storeId", storeHistoryAdapter.getItem(position).storeId);
        skipActivity(MerchantActivity.class,bundle);
}

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the page increment and request until after the current adapter callback
        // returns.
        rv.post(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                initHistory();
            }
        });
    }
}
