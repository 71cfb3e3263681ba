/*
 * Shows a paged list of barter requests with pull-to-refresh and load-more. requestService fetches
 * one page using the shared pageNo and pageSize. A refresh resets pageNo to 1 and replaces the
 * list, and load-more raises it and appends the next page. Child-view clicks on a row either
 * resubmit the request, open the express-number input screen, confirm the barter after a dialog,
 * or open the detail screen. Successful actions call autoRefresh, which goes through
 * onRefreshBegin back to page 1.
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
import com.zenvivik.online.adapter.ChangeGoodsAdapter;
import com.zenvivik.online.entity.ChangeGoods;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.ShopBarterVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeGoodsFragment extends BaseFragment implements PtrHandler, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rcy_customer_service)
    RecyclerView rcyCustomerService;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;

    ChangeGoodsAdapter changeGoodsAdapter;

    /**
     * One-based page cursor: page 1 replaces the adapter data, and higher pages are appended.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    private boolean isInitSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.customer_service_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        rcyCustomerService.setLayoutManager(new LinearLayoutManager(mContext));
        changeGoodsAdapter = new ChangeGoodsAdapter();
        rcyCustomerService.setAdapter(changeGoodsAdapter);
        changeGoodsAdapter.setOnRecyclerViewItemChildClickListener(this);
        changeGoodsAdapter.setOnLoadMoreListener(this);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);

        isInitSuccess = true;
        requestService(true);
    }

    /**
     * isFirstLoad only decides whether the full-screen loading animation is shown, and the same
     * page logic runs either way.
     */
    private void requestService(final boolean isFirstLoad) {
        if (isFirstLoad) {
            startAnim();
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        Call<ShopBarterVo> call = NetworkService.getInstance().getAPI().barterList(params);
        call.enqueue(new Callback<ShopBarterVo>() {
            @Override
            public void onResponse(Call<ShopBarterVo> call, Response<ShopBarterVo> response) {
                if (isFirstLoad) {
                    hideAnim();
                }
                ShopBarterVo shopBarterVo = response.body();
                // The pull header is stopped whenever a response arrives, whether or not it has a
                // body.
                rvRefresh.refreshComplete();
                if (shopBarterVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (shopBarterVo.result == 1) {
                    // With pageNo 1 the data replaces whatever pages were loaded before, which is
                    // how a refresh resets the list.
                    if (pageNo == 1) {
                        changeGoodsAdapter.setNewData(shopBarterVo.data);
                    } else {
                        if (!ListUtils.isEmpty(shopBarterVo.data)) {
                            // Appends the page and passes true so further load-more requests stay
                            // enabled.
                            changeGoodsAdapter.notifyDataChangedAfterLoadMore(shopBarterVo.data, true);
                        } else {
                            // For an empty page, load-more is turned off and the cursor is stepped
                            // back. For example, if page 3 comes back empty, pageNo returns to 2,
                            // so a later load-more asks for page 3 again.
                            changeGoodsAdapter.notifyDataChangedAfterLoadMore(false);
                            pageNo--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBarterVo> call, Throwable t) {
                rvRefresh.refreshComplete();
                if (isFirstLoad) {
                    hideAnim();
                }
                call.cancel();
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull can start a refresh only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rcyCustomerService, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset before the request so its response replaces the list rather than appending.
        pageNo = 1;
        requestService(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.btn_change_goods) {
            // State 40 takes the resubmit path. barterId is concatenated with "" to pass it as a
            // String.
            if (changeGoodsAdapter.getItem(position).sellerState == 40) {//重新提交
                startAnim();
                Call<ResultVo> call = NetworkService.getInstance().getAPI().anewShopBarter(changeGoodsAdapter.getItem(position).barterId + "");
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        hideAnim();
                        ResultVo resultVo = response.body();
                        if (resultVo != null && resultVo.result == 1) {
                            showToast(resultVo.msg);
                            // Reloads at the current pageNo, and the list is replaced only when
                            // that page is 1.
                            requestService(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        hideAnim();
                        call.cancel();
                    }
                });
            } else {//输入物流单号
                Bundle bundle = new Bundle();
                bundle.putString("barterId", changeGoodsAdapter.getItem(position).barterId);
                // Request code 11 opens the input screen. onActivityResult refreshes the list when
                // it returns RESULT_OK.
                skipActForResult(InputExpressActivity.class, bundle, 11);
            }
        } else if (view.getId() == R.id.btn_confirm) {
            // finishBarter is called only if the user taps yes in the dialog.
            DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.confirm_the_replacement), new DialogUtil.DialogAlertListener() {
                @Override
                public void yes() {
                    changeGoodsService(changeGoodsAdapter.getItem(position).barterId);
                }
            });
        } else {
            // Any other clickable child view opens the detail screen with the same "barterId" key
            // it reads.
            Bundle bundle = new Bundle();
            bundle.putString("barterId", changeGoodsAdapter.getItem(position).barterId);
            skipActivity(ChangeGoodsExpressActivity.class, bundle);
        }
    }

    private void changeGoodsService(String barterId) {
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().finishBarter(barterId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo resultVo = response.body();
                if (resultVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (resultVo.result == 1) {
                    // autoRefresh runs onRefreshBegin, which reloads from page 1.
                    rvRefresh.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                call.cancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen returning RESULT_OK to this fragment
        // triggers a refresh.
        if (resultCode == Activity.RESULT_OK) {
            rvRefresh.autoRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment and request are posted to the list's message queue, so they run after the
        // adapter's callback returns rather than inside it.
        rcyCustomerService.post(new Runnable() {
            @Override
            public void run() {
                // The cursor is raised before the request, and onResponse undoes it when the page
                // comes back empty.
                pageNo++;
                requestService(false);
            }
        });
    }
}
