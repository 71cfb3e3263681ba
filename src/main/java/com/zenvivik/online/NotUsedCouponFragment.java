/*
 * Lists a member's coupons in a RecyclerView and opens an activity detail screen when a coupon is
 * tapped. When the views are ready, a CouponAdapter is attached and an asynchronous request
 * starts. Its response appends the returned coupons to the fragment's list and hands that list to
 * the adapter. A tap reads the coupon at the tapped position in that same list and passes on its
 * rule's activityId.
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

/**
 * 未使用优惠券
 */

public class NotUsedCouponFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.rcy_no_coupon)
    RecyclerView recyclerView;

    /**
     * Backing data for both the adapter and onItemClick, so a position in the adapter is an index
     * into this list.
     */
    List<ShopActivityMemberCoupon> list = new ArrayList<>();

    CouponAdapter couponAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.no_used_coupon_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        couponAdapter = new CouponAdapter(0);

        // The request is asynchronous, so starting it before setAdapter is fine: the callback runs
        // later and fills the adapter attached below.
        initCouponList();

        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnRecyclerViewItemClickListener(this);
    }

    private void initCouponList() {
        startAnim();
        Call<ShopActivityMemberCouponVo> call = NetworkService.getInstance().getAPI().couponMemberList("0");
        call.enqueue(new Callback<ShopActivityMemberCouponVo>() {
            @Override
            public void onResponse(Call<ShopActivityMemberCouponVo> call, Response<ShopActivityMemberCouponVo> response) {
                hideAnim();
                ShopActivityMemberCouponVo vo = response.body();
                // The screen changes only for a non-null body with result 1 and a non-empty data
                // list. Any other response just stops the loading animation and leaves the list as
                // it was.
                if (vo != null) {
                    if (vo.result == 1) {
                        if (!ListUtils.isEmpty(vo.data)) {
                            // addAll appends, so running initCouponList a second time would show
                            // each coupon twice.
                            list.addAll(vo.data);
                            couponAdapter.setNewData(list);
                        }
                    }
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

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), ActivitysInfoActivity.class);
        // The id is turned into a string by concatenating it with "" before it is sent as the
        // "activityId" extra.
        intent.putExtra("activityId", list.get(position).shopActivityPromotionRule.activityId+"");
        startActivity(intent);
    }
}
