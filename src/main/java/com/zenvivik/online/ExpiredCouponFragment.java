/*
 * Loads one list of member coupons with a single request when the fragment's views are set up, and
 * shows it in a CouponAdapter created with mode 1. Tapping a coupon opens ActivitysInfoActivity
 * for the promotion activity that the coupon's rule refers to.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.CouponAdapter;
import com.zenvivik.online.entity.ShopActivityMemberCoupon;
import com.zenvivik.online.entity.ShopActivityMemberCouponVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpiredCouponFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener{
    @BindView(R.id.rcy_no_coupon)
    RecyclerView recyclerView;
    CouponAdapter couponAdapter;
    /**
     * This list backs the adapter and the click lookup. onItemClick indexes into it, so its order
     * must match what the adapter shows.
     */
    List<ShopActivityMemberCoupon> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.expired_coupon_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        couponAdapter = new CouponAdapter(1);
        // The request is enqueued before setAdapter runs. That is fine because Retrofit on Android
        // delivers the callback later on the main thread, after the adapter is attached.
        initCouponList();
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnRecyclerViewItemClickListener(this);

    }

    private void initCouponList(){

        startAnim();
        Call<ShopActivityMemberCouponVo> call = NetworkService.getInstance().getAPI().couponMemberList( "2");
        call.enqueue(new Callback<ShopActivityMemberCouponVo>() {
            @Override
            public void onResponse(Call<ShopActivityMemberCouponVo> call, Response<ShopActivityMemberCouponVo> response) {
                hideAnim();
                ShopActivityMemberCouponVo vo = response.body();
                // A null body, a result other than 1, or empty data leave the list empty, and no
                // message is shown.
                if (vo != null && vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    // addAll appends to the existing list, and setNewData is given that same list
                    // object. That is why a position in the adapter matches a position in list.
                    list.addAll(vo.data);
                    couponAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(Call<ShopActivityMemberCouponVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void useCoupon(){

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), ActivitysInfoActivity.class);
        // activityId is turned into a String by concatenating it with an empty string.
        intent.putExtra("activityId",""+list.get(position).shopActivityPromotionRule.activityId);
        startActivity(intent);
    }
}
