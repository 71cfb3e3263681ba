/*
 * Shows one tab of the signed-in user's order list. The tab index passed in the arguments chooses
 * a status filter, and orders are fetched a page at a time into a RecyclerView, with
 * pull-to-refresh and load-more. `pageNo` is shared state. Refresh, resume and `clearit` reset it
 * to 1, load-more increments it, and a failed or refused later page rolls it back. The delete,
 * cancel and confirm-receipt row buttons each open a confirmation dialog; on success the row is
 * removed and the list reloads. Static fields expose the most recently initialised instance, its
 * handler and a shared refresh flag to other screens.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.GroupMineOrderAdapter;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderResult;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderFragment extends BaseFragment implements PtrHandler, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener,BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;

    /**
     * Passed to `openLoadMore` after a non-empty first page; it is not sent with the request,
     * which carries only the status and page number.
     */
    private int pageSize = 10;
    /**
     * Tab index read from the fragment arguments; it only decides `status`.
     */
    private int position;
    /**
     * Each tab keeps its own page counter, so paging in one tab leaves the others alone.
     */
    public int pageNo = 1;
    /**
     * Status filter sent to the server: an empty string for tab 0, otherwise one code or a
     * comma-separated list of codes.
     */
    public String status;
    GroupMineOrderAdapter groupOrderAdapter;
    /**
     * Holds the first page: it is cleared and refilled on every page-1 reply and then handed to
     * the adapter with `setNewData`.
     */
    List<Order> data = new ArrayList<Order>();
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    /**
     * Static, so one flag is shared by every tab. Confirm-receipt and delete set it to true;
     * `onResume` and `onItemClick` set it back to false, and `onActivityResult` reloads when it is
     * true.
     */
    public static boolean refesh = false;
    /**
     * Static and reassigned by each instance's `initViewsAndEvents`, so a message always reaches
     * the fragment initialised last, not necessarily the visible one.
     */
    public static Handler handler;
    /**
     * Like `handler`, this points at the last initialised instance and is set only after its first
     * request has been sent.
     */
    public static OrderFragment frg;
    @Override
    public int getLayoutId() {
        return R.layout.order_fragment;
    }

    /**
     * Only `what == 0` is handled, by reloading from page 1; every other message value is ignored.
     */
    private void initHandle(){
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what){
                    case 0:
                        onRefreshBegin(rvRefresh);
                        break;
                }
            }
        };
    }
    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {

        MyPtrHeader header = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(header);
        rvRefresh.addPtrUIHandler(header);
        rvRefresh.setPtrHandler(this);

        orderRv.setLayoutManager(new LinearLayoutManager(mContext));
        groupOrderAdapter = new GroupMineOrderAdapter();
        orderRv.setAdapter(groupOrderAdapter);
        groupOrderAdapter.setOnRecyclerViewItemChildClickListener(this);
        groupOrderAdapter.setOnRecyclerViewItemClickListener(this);
        groupOrderAdapter.setOnLoadMoreListener(this);

        // `getInt` returns 0 when the key is absent, which selects the all-orders filter below.
        position = getArguments().getInt("position");

        initHandle();

        // Position 0 maps to "", 1 to "10", 2 to "20,30,60", and every other index falls through
        // to "40"; for example, both 3 and 5 load "40".
        if (position == 0) {
            status = "";
        } else if (position == 1){
            status = "10";
        } else if (position == 2){
            status = "20,30,60";
        }else {
            status = "40";
        }
        LogUtil.e("position====" + position+"status"+status);

        // Initial load. `onResume` also reloads page 1, so opening the tab normally sends two
        // page-1 requests.
        requestService();

        frg = this;

    }

    /**
     * Resets to the first page and reloads without touching `refesh` or the pull-to-refresh
     * header.
     */
    public void clearit(){
        pageNo = 1;

        requestService();
    }
    /**
     * Loads the page given by this tab's pageNo; the reply decides whether the list is replaced or
     * extended.
     */
    public void requestService(){
        Log.i("HBHBHB","="+status);
        // The page this request was made for. The reply compares it with `pageNo` to spot a reply
        // that is now stale. For example, load-more sets `pageNo` to 2, then a pull-to-refresh
        // sets it back to 1 before page 2 answers, so that reply sees 2 != 1 and is ignored.
        final int page = pageNo;
        Call<OrderResult> call = NetworkService.getInstance().getAPI().getOrderList(status,String.valueOf(pageNo),"1");
        call.enqueue(new Callback<OrderResult>() {
            @Override
            public void onResponse(Call<OrderResult> call, Response<OrderResult> response) {
                // A reply that arrives after the fragment has left its activity, or for a page
                // that a refresh has since replaced, is dropped.
                if (getActivity() == null || page != pageNo) {
                    return;
                }
                OrderResult vo = response.body();
                // A missing body and a result other than 1 show a toast and end the refresh; a
                // refused later page is rolled back and paging stops until the next refresh.
                rvRefresh.refreshComplete();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {

                    // Page 1 replaces the list. Load-more is re-enabled only when rows came back,
                    // so an empty first page shows an empty list with paging off.
                    if (pageNo == 1) {
                        rvRefresh.refreshComplete();
                        data.clear();
                        if(vo.data != null){
                            Log.i("HBHBHB2","="+vo.data.size());
                        }
                        if (!ListUtils.isEmpty(vo.data)) {
                            data.addAll(vo.data);
                            groupOrderAdapter.setNewData(data);
                            groupOrderAdapter.openLoadMore(pageSize, true);
                        } else {
                            groupOrderAdapter.setNewData(data);
                        }
                        Log.e("pageno-1","onResponse1: "+ data.size());
                    } else {
                        rvRefresh.refreshComplete();
                        Log.e("pageno-2","onResponse2: "+ data.size());
                        if (!ListUtils.isEmpty(vo.data)) {
                            groupOrderAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                        } else {
                            groupOrderAdapter.notifyDataChangedAfterLoadMore(false);
                            groupOrderAdapter.addFooterView(UIUtil.getView(mContext,orderRv));
                        }
                    }

                } else {
                    // A refused later page steps `pageNo` back, for example from 3 to 2, so the
                    // next load-more after a refresh asks for 3 again; a refused page 1 only shows
                    // the toast.
                    showToast(vo.getMsg());
                    if (pageNo > 1) {
                        pageNo--;
                        groupOrderAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderResult> call, Throwable t) {
                // A failed load-more page is rolled back and paging stops until the next refresh.
                rvRefresh.refreshComplete();
                if (pageNo > 1) {
                    pageNo--;
                    groupOrderAdapter.notifyDataChangedAfterLoadMore(false);
                }
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderNum
     * @param position
     */
    public void cancelOrder(final String orderNum, final int position) {
        // Cancels by `orderSn` after the user confirms. Only result 1 removes the row at the index
        // captured at click time and starts the header's auto-refresh, which reloads from page 1
        // through `onRefreshBegin`. A null body or any other result only hides the spinner, with
        // no message.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.whether_to_cancel_the_order), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                startAnim();
                Call<ResultVo> call = NetworkService.getInstance().getAPI().getCancleOrder(orderNum);
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        hideAnim();
                        if (response.body() != null && response.body().result==1){
                            groupOrderAdapter.remove(position);
                            rvRefresh.autoRefresh();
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
        });
    }
    /**
     * 完成订单
     * @param orderNum
     * @param position
     */
    public void finishOrder(final String orderNum,final int position){
        // Confirms receipt by `orderSn`. On result 1 the row is removed, `refesh` is set and
        // `onResume` is called directly, which reloads page 1 and clears the flag again. A null
        // body shows a toast, and any other result is silent.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.whether_to_confirm_receipt), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                startAnim();
                Call<ResultVo> call = NetworkService.getInstance().getAPI().finishOrder(orderNum);
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        hideAnim();
                        ResultVo vo = response.body();
                        if (vo == null) {
                            showToast(getString(R.string.request_was_aborted));
                        } else if (vo.result == 1) {
                            groupOrderAdapter.remove(position);

                            refesh = true;
                            onResume();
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
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks below can be true at once, which sends two page-1 requests. Returning to
        // this screen also runs `onResume`, which reloads again.
        super.onActivityResult(requestCode, resultCode, data);

        if (refesh) {
            onRefreshBegin(rvRefresh);
        }

        // Request code 300 always reloads. `onItemClick` starts its detail screen with 200, so
        // that return reloads here only if `refesh` was set meanwhile.
        if(requestCode==300){
            Log.e("TAG", "onActivityResult: ====order" );
            onRefreshBegin(rvRefresh);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling down is allowed only when `orderRv` is scrolled to its top, not based on the
        // frame's own content view.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, orderRv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        requestService();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // `img_delete` passes the order's `orderId`, while `btn1` (cancel) and `btn2` (confirm
        // receipt) pass its `orderSn`; any other child id is ignored.
        switch (view.getId()){
            case R.id.img_delete:
                deleteCart(((Order)groupOrderAdapter.getItem(position)).orderId,position);
                break;
            case R.id.btn1:
                cancelOrder(((Order)groupOrderAdapter.getItem(position)).orderSn,position);
                break;
            case R.id.btn2:
                finishOrder(((Order)groupOrderAdapter.getItem(position)).orderSn,position);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();

        // The index is sent as a string under "position", next to the `orderId` the detail screen
        // loads.
        bundle.putString("position", position+"");

        bundle.putString("orderId",((Order)groupOrderAdapter.getItem(position)).orderId);

        skipActForResult(OrderDetailActivity.class, bundle,200);
        // This is cleared after the detail screen has been launched, so any earlier pending
        // refresh request is dropped.
        refesh = false;


    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to the RecyclerView moves the increment and request out of the adapter's
        // load-more callback to a later pass of the UI thread.
        orderRv.post(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                requestService();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("-------", "getArguments:" +pageNo);

        // Both branches reset to page 1 and reload, so every resume refreshes the list; the flag
        // only decides whether `refesh` is cleared.
        if (refesh){
            pageNo = 1;
            requestService();
            refesh = false;
        }else {
            pageNo = 1;
            requestService();
        }
    }
    /**
     * 删除订单
     *
     * @param orderId
     */
    public void deleteCart(final String orderId,final int position) {

        DialogUtil.alertIosDialog(activity, mContext.getString(R.string.Are_you_sure_you_want_to_delete_the_order), mContext.getString(R.string.can_be_viewed_from_the_computer_side), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                startAnim();
                Call<ResultVo> call = NetworkService.getInstance().getAPI().deleteOrder(orderId);
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        hideAnim();
                        ResultVo vo = response.body();
                        if (vo == null) {
                            showToast(getString(R.string.request_was_aborted));
                        } else if (vo.result == 1) {
                            showToast(vo.getMsg());
                            groupOrderAdapter.remove(position);

                            refesh = true;
                            onResume();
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
        });
    }

}
