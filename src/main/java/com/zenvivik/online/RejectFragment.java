/*
 * Lists the user's refund and return requests page by page from the returnList endpoint, with
 * pull-down to refresh and pull-up to load the next page. Each trigger sets the shared pageNo
 * before initData runs. The callback replaces the list on page 1 and appends otherwise, and when a
 * later page fails or comes back empty it steps pageNo back so that page can be requested again.
 * Item buttons open the detail or progress screen, or, depending on sellerState, resubmit the
 * request or open express entry. A successful resubmit or a RESULT_OK return reloads page 1.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.RejectAdapter;
import com.zenvivik.online.entity.RejectGoods;
import com.zenvivik.online.entity.RejectGoodsVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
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

public class RejectFragment extends BaseFragment implements PtrHandler2,
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    RejectAdapter rejectAdapter;
    /**
     * Next page to request. Every trigger shares it, and the callback reads it to choose between
     * replacing and appending.
     */
    int pageNo = 1;
    /**
     * Sent with each request as the page size.
     */
    int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.reject_fragment;

    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);
        rejectAdapter = new RejectAdapter();
        rv.setAdapter(rejectAdapter);
        rejectAdapter.setOnRecyclerViewItemChildClickListener(this);
        initData(true);
    }

    @Override
    public void onResume() {
        // The list reloads from the first page on every resume, including the first one, so
        // the initial page is requested twice together with initViewsAndEvents.
        pageNo = 1;
        initData(true);
        super.onResume();
    }

    /**
     * isFirstLoad only controls the loading animation. The initial load, resume and load-more pass
     * true, while pull-to-refresh and the reloads after a resubmit or a returning activity pass
     * false.
     */
    private void initData(final boolean isFirstLoad) {
        if (isFirstLoad) {
            startAnim();
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        Call<RejectGoodsVo> call = NetworkService.getInstance().getAPI().returnList(params);
        call.enqueue(new Callback<RejectGoodsVo>() {
            @Override
            public void onResponse(Call<RejectGoodsVo> call, Response<RejectGoodsVo> response) {
                if (isFirstLoad) {
                    hideAnim();
                }
                RejectGoodsVo vo = response.body();
                // Called on every response path, so the pull layout's header or footer is released
                // whatever the result.
                rvRefresh.refreshComplete();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    // A missing body on a later page undoes the increment from onLoadMoreBegin.
                    // For example, pageNo 3 goes back to 2, so the next pull asks for page 3
                    // again, while page 1 is never decremented.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                } else {
                    if (vo.result == 1) {
                        if (pageNo == 1) {
                            // Page 1 replaces the list with vo.data as received, even when it is
                            // empty.
                            rejectAdapter.setNewData(vo.data);
                        } else {
                            if (!ListUtils.isEmpty(vo.data)) {
                                rejectAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                            } else {
                                // Nothing on this page: stop loading and step back to the last page
                                rejectAdapter.notifyDataChangedAfterLoadMore(false);
                                pageNo--;
                            }
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            public void onFailure(Call<RejectGoodsVo> call, Throwable t) {
                if (isFirstLoad) {
                    hideAnim();
                }
                rvRefresh.refreshComplete();
                // Same rollback as for a missing body, so a failed load-more can be retried for
                // the same page.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down starts only when rv is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        initData(false);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Pull-up starts only when rv is scrolled to its bottom.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, rv, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // The page number rises before the request; an empty page or a failed request
        // decrements it again.
        pageNo++;
        initData(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Every button passes the item's refundId, and getItem(position) is read again for each
        // field used below.
        bundle.putString("refundId", ((RejectGoods) rejectAdapter.getItem(position)).refundId);
        switch (view.getId()) {
            case R.id.btn_reject_detail:
                String type;
                // refundType 2 opens the details titled as a return, and any other type titles
                // them as a refund. RejectDetailsActivity also uses that title to label the
                // number.
                if (((RejectGoods) rejectAdapter.getItem(position)).refundType == 2) {
                    type = "退货详情";
                } else {
                    type = "退款详情";
                }
                bundle.putString("title", type);
                skipActivity(RejectDetailsActivity.class, bundle);
                break;
            case R.id.btn_progress:
                skipActivity(RejectProgressActivity.class, bundle);
                break;
            case R.id.btn_reject_goods:
                // Seller refused: resubmit the request instead of entering the express info
                if (((RejectGoods) rejectAdapter.getItem(position)).sellerState == 3) {
                    startAnim();
                    Call<ResultVo> call;
                    // refundType 2 resubmits through anewRefundReturn and any other type through
                    // anewReturn; the id is turned into a string by concatenation.
                    if (((RejectGoods) rejectAdapter.getItem(position)).refundType == 2) {
                        call = NetworkService.getInstance().getAPI()
                                .anewRefundReturn(""+((RejectGoods) rejectAdapter.getItem(position)).refundId);
                    } else {
                        call = NetworkService.getInstance().getAPI()
                                .anewReturn(""+((RejectGoods) rejectAdapter.getItem(position)).refundId);
                    }
                    call.enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            // A missing body or a result other than 1 only hides the animation,
                            // with no message and no reload.
                            hideAnim();
                            if(response.body() != null && response.body().result == 1){
                                showToast(response.body().msg);
                                // A successful resubmit reloads from the first page without
                                // the loading animation.
                                pageNo = 1;
                                initData(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            hideAnim();
                            call.cancel();
                        }
                    });
                } else {
                    // Request code 22. onActivityResult reloads page 1 when this activity returns
                    // RESULT_OK.
                    skipActForResult(InputExpressActivity.class, bundle,22);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity returning RESULT_OK restarts the
        // list from page 1 without the animation.
        switch (resultCode){
            case Activity.RESULT_OK:
                pageNo = 1;
                initData(false);
                break;
        }
    }
}
