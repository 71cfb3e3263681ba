/*
 * Lists the coupons of the store whose "storeId" extra starts this screen and lets the user claim
 * one by tapping it. initCouponList loads the list into the adapter. Each row tap sends a
 * receiveCoupon request for that store and the row's coupon id, then shows the server's message.
 * Both requests are asynchronous Retrofit calls whose callbacks update the UI.
 */
package com.zenvivik.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.CouponAdapter2;
import com.zenvivik.online.entity.CouponVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 门店优惠券列表
 */

public class StoreCouponListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rcy_store_coupon)
    RecyclerView rcyStoreCoupon;
    /**
     * Taken from the intent extras; it is used for both the list request and each claim request.
     */
    private String storeId;
    private CouponAdapter2 couponAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.store_coupon_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.shop_coupons);
        storeId = getIntent().getExtras().getString("storeId");
        rcyStoreCoupon.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new CouponAdapter2();
        // The request is only enqueued here; its response is handled later on the callback, by
        // which point the adapter is already attached.
        initCouponList();
        rcyStoreCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The coupon id is read from the adapter row at tap time; each tap sends its own
                // request, so repeated taps send repeated claims.
                Call<ResultVo> call = NetworkService.getInstance().getAPI().receiveCoupon(storeId, couponAdapter.getItem(position).id);
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        ResultVo resultVo = response.body();
                        if (resultVo == null) {
                            showToast(getString(R.string.request_was_aborted));
                        } else {
                            // Results 1 and 0 both show the server's message; any other result
                            // code and any network failure show nothing.
                            if (resultVo.result == 1) {
                                showToast(resultVo.msg);
                            } else if (resultVo.result == 0) {
                                showToast(resultVo.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {

                    }
                });
            }
        });
    }

    private void initCouponList() {
        startAnim();
        Call<CouponVo> call = NetworkService.getInstance().getAPI().couponlist(storeId);
        call.enqueue(new Callback<CouponVo>() {
            @Override
            public void onResponse(Call<CouponVo> call, Response<CouponVo> response) {
                hideAnim();
                CouponVo vo = response.body();
                if (vo != null) {
                    // A successful result with an empty list is treated like a failure and shows
                    // the no-offers toast, leaving the list unchanged.
                    if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                        couponAdapter.setNewData(vo.data);
                    } else {
                        showToast(getString(R.string.no_offers));
                    }
                } else {
                    showToast(getString(R.string.request_was_aborted));
                }
            }

            @Override
            public void onFailure(Call<CouponVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, so any click closes the screen.
        finish();
    }
}
