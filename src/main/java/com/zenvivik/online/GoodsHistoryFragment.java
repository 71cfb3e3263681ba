/*
 * Shows the user's browsed-goods history as a paged list with pull-to-refresh, load-more, per-row
 * delete and a clear-all. Every load goes through initHistory, which requests page pageNo of
 * pageSize rows. The response to page 1 replaces the adapter data, and later pages are appended to
 * it. Refresh and becoming visible reset pageNo to 1, while load-more increments pageNo before
 * loading. Delete and clear call the server first and change the list only when the result is 1.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.LookHistoryAdapter;
import com.zenvivik.online.entity.Browse;
import com.zenvivik.online.entity.BrowseVo;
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

public class GoodsHistoryFragment extends BaseFragment implements PtrHandler,BaseQuickAdapter.OnRecyclerViewItemChildClickListener,BaseQuickAdapter.OnRecyclerViewItemClickListener
        ,BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    LookHistoryAdapter historyAdapter;
    private List<Browse> goodsList = new ArrayList<>();
    /**
     * Rows per request. It is also passed to openLoadMore as the adapter's page size.
     */
    private int pageSize = 10;
    /**
     * The page this instance shows last; a new instance starts at 1 and refresh resets it to 1.
     */
    public int pageNo = 1;
    /**
     * Created on the first empty response and then kept, so repeated empty loads add only one
     * footer.
     */
    private View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.look_history_goods_store;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new LookHistoryAdapter();
        rv.setAdapter(historyAdapter);
        final MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);
        historyAdapter.setOnRecyclerViewItemChildClickListener(this);
        historyAdapter.setOnRecyclerViewItemClickListener(this);
        historyAdapter.setOnLoadMoreListener(this);
        // Loads now only if the tab is already visible. Otherwise the first load waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            initHistory();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 each time the tab becomes visible once the views exist.
        if (isVisibleToUser && rv != null) {
            pageNo = 1;
            initHistory();
        }
    }
    /**
     * Stops the refresh header and passes false to the adapter so load-more stops after a failed
     * or empty-bodied request.
     */
    private void onLoadFailed() {
        rvRefresh.refreshComplete();
        historyAdapter.notifyDataChangedAfterLoadMore(false);
    }
    private void initHistory() {
        Map<String, String> map = new HashMap<>();
        // Query values are strings. The value "0" is also the one clearHistory sends. For example,
        // pageNo 2 is sent as "2".
        map.put("browseState", "0");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        startAnim();
        Call<BrowseVo> call = NetworkService.getInstance().getAPI().goodsBrowseList(map);
        call.enqueue(new Callback<BrowseVo>() {
            @Override
            public void onResponse(Call<BrowseVo> call, Response<BrowseVo> response) {
                hideAnim();
                final BrowseVo vo = response.body();
                // A null body is handled like a network failure: the header stops and load-more
                // ends, with no toast.
                if (vo == null) {
                    onLoadFailed();
                    return;
                }
                if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    if (pageNo == 1) {
                        rvRefresh.refreshComplete();
                        goodsList = vo.data;
                        historyAdapter.setNewData(goodsList);
                        // Load-more is re-armed after every page-1 load, so a refresh restores
                        // paging that an earlier empty page had ended.
                        historyAdapter.openLoadMore(pageSize,true);
                    } else {
                        rvRefresh.refreshComplete();
                        // Passing true keeps load-more enabled for the next page.
                        historyAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                    }
                } else {
                    // An empty page or a non-1 result ends paging and adds the footer view once; on
                    // page 1 the old rows are cleared.
                    showToast("暂无数据");
                    rvRefresh.refreshComplete();
                    if (pageNo == 1) {
                        goodsList = new ArrayList<>();
                        historyAdapter.setNewData(goodsList);
                    }
                    historyAdapter.notifyDataChangedAfterLoadMore(false);
                    if (footerView == null) {
                        footerView = UIUtil.getView(mContext,rv);
                        historyAdapter.addFooterView(footerView);
                    }
                }
            }

            @Override
            public void onFailure(Call<BrowseVo> call, Throwable t) {
                hideAnim();
                onLoadFailed();
                t.printStackTrace();
                call.cancel();
            }
        });

    }
    /**
     * The position is taken when the dialog is confirmed. The row is removed only after the server
     * reports result 1, and there is no message on failure.
     */
    private void delHistory(String browseId, final int position) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().delGoodsBrowse(browseId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                final ResultVo vo = response.body();
                if (vo != null && vo.result == 1) {
                    showToast(getString(R.string.delete_success));
                    historyAdapter.remove(position);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }
    /**
     * Deletes all records on the server. On result 1 it empties goodsList and resets the adapter,
     * while pageNo keeps its current value.
     */
    public void clearHistory() {
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().delGoodsBrowseByAll("0");
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                final ResultVo vo = response.body();
                if (vo != null && vo.result == 1) {
                    showToast(getString(R.string.clear_success));
                    rvRefresh.refreshComplete();
                    goodsList.clear();
                    historyAdapter.setNewData(goodsList);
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
        // Allows a pull-down only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        initHistory();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.do_you_want_to_delete_this_browsing_record), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                // browseId is read from the adapter at confirm time, using the position of the
                // tapped row.
                delHistory(historyAdapter.getItem(position).browseId, position);
            }
        });
    }
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The detail screen receives the record's browseSpecId under the key "specId".
        bundle.putString("specId", historyAdapter.getItem(position).browseSpecId);
        skipActivity(GoodsDetailActivity2.class,bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to rv defers the increment and the request to a later UI-thread message, so they
        // run after the adapter's load-more callback has returned.
        rv.post(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                initHistory();
            }
        });
    }
}
