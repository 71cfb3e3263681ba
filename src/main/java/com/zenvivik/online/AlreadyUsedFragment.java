/*
 * Lists the member's coupons from the couponMemberList call with argument "1" and opens
 * ActivitysInfoActivity for a tapped coupon. initViewsAndEvents creates the adapter before
 * starting the request, because the response callback feeds the fetched items into it. The list
 * field holds the same items the adapter shows, and onItemClick indexes it by position to read the
 * activity id.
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
 * 已使用优惠券
 */
public class AlreadyUsedFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.rcy_no_coupon)
    RecyclerView recyclerView;
    CouponAdapter couponAdapter;
    /**
     * Appended to on each successful response and handed to the adapter, so RecyclerView positions
     * match indexes here.
     */
    List<ShopActivityMemberCoupon> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.already_used_coupon_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        couponAdapter = new CouponAdapter(1);
        initCouponList();
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnRecyclerViewItemClickListener(this);
    }

    private void initCouponList(){
        startAnim();
        Call<ShopActivityMemberCouponVo> call = NetworkService.getInstance().getAPI().couponMemberList("1");
        call.enqueue(new Callback<ShopActivityMemberCouponVo>() {
            @Override
            public void onResponse(Call<ShopActivityMemberCouponVo> call, Response<ShopActivityMemberCouponVo> response) {
                hideAnim();
                ShopActivityMemberCouponVo vo = response.body();
                // Nothing changes unless the body exists, result is 1 and data is non-empty, so a
                // failed or empty reply leaves the list blank without a message.
                if (vo != null && vo.result == 1 ){
                    if (!ListUtils.isEmpty(vo.data)) {
                        list.addAll(vo.data);
                        couponAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopActivityMemberCouponVo> call, Throwable t) {
                // Failures only hide the progress indicator; the list stays as it was.
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), ActivitysInfoActivity.class);
        // The activity id is turned into a string by concatenation and passed as the "activityId"
        // extra.
        intent.putExtra("activityId", list.get(position).shopActivityPromotionRule.activityId+"");
        startActivity(intent);
    }

    private void useCoupon(){
    }
}
