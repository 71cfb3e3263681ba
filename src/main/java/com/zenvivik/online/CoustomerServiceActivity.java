/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView and opens the after-sale screens
 * from it. The shared pageNo decides what each initData request does: page 1 replaces the adapter
 * data, and higher pages are appended through load-more. Pull-to-refresh, onResume and a RESULT_OK
 * return all reset pageNo to 1, and load-more raises it. Any failed request goes through
 * finishFailedLoad, which stops the refresh header. Tapping a row opens the order detail, the btn4
 * child opens a return-input screen for a result, and any other child first fetches the order
 * detail and then opens InputRejectOrderActivity.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.RejectOrderAdapter;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderResult;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//售后管理
public class CoustomerServiceActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, PtrHandler,BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.progress_search)
    TextView progressSearch;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    /**
     * This is the 1-based page that the next initData request uses. Refresh, later resumes and
     * onActivityResult set it to 1, load-more raises it, and finishFailedLoad lowers it.
     */
    private int pageNo = 1;
    /**
     * This value is not sent by initData. It only tells the adapter the page size when load-more
     * is opened.
     */
    private int pageSize = 10;
    RejectOrderAdapter rejectOrderAdapter;
    /**
     * This flag is true only until the first onResume, so only the first load shows the loading
     * animation.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.customer_service_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.after_sale_list);
        backBtn.setOnClickListener(this);
        progressSearch.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rejectOrderAdapter = new RejectOrderAdapter(this);
        recyclerView.setAdapter(rejectOrderAdapter);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);

        rejectOrderAdapter.setOnLoadMoreListener(this);
        rejectOrderAdapter.setOnRecyclerViewItemChildClickListener(this);
        rejectOrderAdapter.setOnRecyclerViewItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as coming back from a detail screen, quietly reload page 1, which
        // replaces the list rather than appending to it.
        if (isFirst) {
            isFirst = false;
            initData(true);
        } else {
            pageNo = 1;
            initData(false);
        }
    }

    /**
     * isFirstLoad only controls the animation. Which page is loaded comes from pageNo when the
     * call is built, so callers must set pageNo before they call this.
     */
    private void initData(final boolean isFirstLoad) {
        if (isFirstLoad) {
            startAnim();
        }
        Call<OrderResult> call = NetworkService.getInstance().getAPI().getOrderList("20,30,40", String.valueOf(pageNo), "2");
        call.enqueue(new Callback<OrderResult>() {
            @Override
            public void onResponse(Call<OrderResult> call, Response<OrderResult> response) {
                if (isFirstLoad) {
                    hideAnim();
                }
                // With Retrofit, body() is null for a non-2xx response, so an HTTP error lands in
                // the same branch as an empty reply.
                OrderResult vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.data_is_empty));
                    finishFailedLoad();
                } else if (vo.result == 0) {
                    showToast(getString(R.string.data_is_empty));
                    finishFailedLoad();
                } else if (vo.result == 1) {
                    // On page 1 the data replaces the list. A non-empty page turns load-more on
                    // with pageSize. An empty page sets an empty list and leaves load-more off.
                    if (pageNo == 1) {
                        rvRefresh.refreshComplete();
                        if (!ListUtils.isEmpty(vo.data)) {
                            rejectOrderAdapter.setNewData(vo.data);
                            rejectOrderAdapter.openLoadMore(pageSize, true);
                        } else {
                            rejectOrderAdapter.setNewData(new ArrayList<>());
                        }
                    } else {
                        rvRefresh.refreshComplete();
                        if (!ListUtils.isEmpty(vo.data)) {
                            // Passing true keeps load-more on, so for example a 10-item page 3 is
                            // appended and page 4 can be requested. An empty later page passes
                            // false, which stops paging, and it also sets the empty view.
                            rejectOrderAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                        } else {
                            rejectOrderAdapter.notifyDataChangedAfterLoadMore(false);
                            rejectOrderAdapter.setEmptyView(UIUtil.getEmptyView(mContext, recyclerView));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderResult> call, Throwable t) {
                if (isFirstLoad) {
                    hideAnim();
                }
                // On failure a load-more page is rolled back and paging stops until the next
                // refresh.
                call.cancel();
                finishFailedLoad();
            }
        });
    }

    /**
     * For pages above 1 this steps pageNo back so the same page is requested again next time. For
     * example, a failed page 3 leaves pageNo at 2. A failure on page 1 leaves pageNo at 1.
     */
    private void finishFailedLoad() {
        rvRefresh.refreshComplete();
        if (pageNo > 1) {
            pageNo--;
            rejectOrderAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull is checked against recyclerView, not the content argument, so it starts only
        // when the list is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        initData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment and the request run in a posted Runnable on the UI thread, after the
        // adapter's current callback returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                initData(false);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // btn4 passes type "0", the order and its state, and waits for SALE_OK_RESULT. Every other
        // child view goes to the detail fetch instead.
        if(view.getId() == R.id.btn4){
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putSerializable("order", (Order) rejectOrderAdapter.getItem(position));
            bundle.putString("orderState", ((Order)rejectOrderAdapter.getItem(position)).orderState);
            skipActForResult(InputRejectProductActivity.class, bundle, SALE_OK_RESULT);

        }else{//详情
            getOrderDetail(((Order) rejectOrderAdapter.getItem(position)).orderId, 3);
        }
    }
    /**
     * This is the request code for InputRejectProductActivity. onActivityResult does not compare
     * requestCode with it.
     */
    public static int SALE_OK_RESULT = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns RESULT_OK triggers a reload of page 1, whatever request
        // code it used.
        if (resultCode == RESULT_OK) {
            pageNo = 1;
            initData(false);
        }
    }

    /**
     * Fetches the order by its id and opens InputRejectOrderActivity with the first order
     * returned. Both failures and error results only show a toast or a log.
     */
    private void getOrderDetail(String orderId, final int type) {
        startAnim();
        Call<OrderResult> call = NetworkService.getInstance().getAPI().getOrderDetail(orderId);
        call.enqueue(new Callback<OrderResult>() {
            @Override
            public void onResponse(Call<OrderResult> call, Response<OrderResult> response) {
                hideAnim();
                OrderResult vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.the_data_is_loaded));
                } else if (vo.result == 1) {
                    if(!ListUtils.isEmpty(vo.data)) {
                        // Only the first element of data is used, even if the reply holds more
                        // than one.
                        Order order = vo.data.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                            skipActivity(InputRejectOrderActivity.class, bundle);
                    }else{
                        showToast(getString(R.string.no_find_order));
                    }
                } else {
                    // A result code other than 1 shows the server's message.
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<OrderResult> call,Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only backBtn and progressSearch register this listener, so any click that is not back
        // opens the progress search.
        if(view.getId() == R.id.back_btn){
            finish();
        }else{
            skipActivity(ProgressSearchActivity.class);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", ((Order)rejectOrderAdapter.getItem(position)).orderId);
        skipActivity(OrderDetailActivity.class, bundle);
    }
}
