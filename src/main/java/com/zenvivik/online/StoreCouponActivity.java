/*
 * Shows the coupons available for the cart ids passed in the launching intent and returns the ones
 * the user checks. initData fetches a list of maps from group key to coupons, and initUI flattens
 * it into header and coupon rows. It also fills couponMap, which maps each coupon id to its
 * group's list, and couponslist, which holds every coupon. The row click handler uses couponMap so
 * that at most one coupon per group stays checked. The confirm button collects the checked coupons
 * from couponslist and sends them back as the "coupons" extra with RESULT_OK.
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
import com.zenvivik.online.adapter.StoreCouponAdapter;
import com.zenvivik.online.entity.CartCouponSection;
import com.zenvivik.online.entity.ShopActivityMemberCoupon;
import com.zenvivik.online.entity.StoreCouponVo;
import com.zenvivik.online.network.NetworkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 门店优惠券列表
 */

public class StoreCouponActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.other_btn)
    TextView other_btn;

    @BindView(R.id.store_rv)
    RecyclerView storeRv;

    private StoreCouponAdapter storeCouponAdapter;

    /**
     * Raw response data: each map goes from a group key, shown as a section header, to that
     * group's coupons.
     */
    private List<Map<String, List<ShopActivityMemberCoupon>>> couponList;

    private List<ShopActivityMemberCoupon> couponslist;
    /**
     * Coupons preselected by the caller; only the first element's id is matched in initUI.
     */
    private ArrayList<ShopActivityMemberCoupon> callback;

    /**
     * Flattened adapter rows: one header section per group key, followed by one section per coupon
     * in that group.
     */
    private ArrayList<CartCouponSection> couponArray;

    /**
     * Coupon id to the whole list of its group; if two groups share a coupon id, the group read
     * last wins.
     */
    private Map<String, List<ShopActivityMemberCoupon>> couponMap;
    /**
     * Collected result sent back on confirm.
     */
    private ArrayList<ShopActivityMemberCoupon> coupons;

    private String cartIds;

    /**
     * Id of the coupon checked most recently, or empty when none is; the click handler uses it to
     * toggle that coupon off on a second tap.
     */
    private String id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_coupon;
    }

    @Override
    public void initViewsAndEvents() {
        titlebar_title.setText(R.string.shop_coupons);
        other_btn.setVisibility(View.VISIBLE);
        // getExtras must be non-null here, so the caller has to supply at least the "cartIds"
        // extra.
        Bundle bundle = getIntent().getExtras();
        cartIds = bundle.getString("cartIds");
        if (bundle.getParcelableArrayList("callback") != null) {
            callback = bundle.getParcelableArrayList("callback");
        }
        other_btn.setText(R.string.confirm2);

        other_btn.setTextColor(getResources().getColor(R.color.gray));
        couponMap = new HashMap<>();
        coupons = new ArrayList<>();
        couponslist = new ArrayList<>();
        back_btn.setOnClickListener(this);
        other_btn.setOnClickListener(this);

        storeRv.setLayoutManager(new LinearLayoutManager(this));
        storeCouponAdapter = new StoreCouponAdapter();
        storeRv.setAdapter(storeCouponAdapter);
        storeCouponAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopActivityMemberCoupon coupon = couponArray.get(position).t;
                // Clearing every coupon in the tapped coupon's group keeps one selection per
                // group; coupons checked in other groups stay checked.
                List<ShopActivityMemberCoupon> shopActivityMemberCoupons = couponMap.get(coupon.id);
                for (ShopActivityMemberCoupon coupons : shopActivityMemberCoupons) {
                    coupons.setChecked(false);
                }
                // Tapping the coupon held in id unchecks it and resets id to empty, while tapping
                // any other coupon checks it and stores its id. For example, tap c1 to check it,
                // then tap c1 again and nothing is checked.
                if (id.equals(coupon.id)) {
                    coupon.setChecked(false);
                    id = "";
                } else {
                    coupon.setChecked(true);
                    id = coupon.id;
                }
                storeCouponAdapter.notifyDataSetChanged();
            }
        });
        initData();
    }

    private void initData() {
        startAnim();
        Call<StoreCouponVo> call = NetworkService.getInstance().getAPI().addCouponMember(cartIds);
        call.enqueue(new Callback<StoreCouponVo>() {
            @Override
            public void onResponse(Call<StoreCouponVo> call, Response<StoreCouponVo> response) {
                hideAnim();
                StoreCouponVo vo = response.body();
                // A null body shows the no-coupons toast, a non-1 result shows the server message,
                // and a network failure only stops the animation.
                if (vo != null) {
                    if (vo.result == 1) {
                        couponList = vo.data;
                        initUI();
                    } else {
                        showToast(vo.getMsg());
                    }
                } else {
                    showToast(getString(R.string.no_coupons_are_available));
                }
            }

            @Override
            public void onFailure(Call<StoreCouponVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void initUI() {
        couponArray = new ArrayList<>();
        for (int i = 0; i < couponList.size(); i++) {
            Map<String, List<ShopActivityMemberCoupon>> stringListMap = couponList.get(i);
            for (String s : stringListMap.keySet()) {
                List<ShopActivityMemberCoupon> shopActivityMemberCoupons = stringListMap.get(s);
                CartCouponSection cartCouponSection = new CartCouponSection(true, "  ", false, s);
                couponArray.add(cartCouponSection);
                for (int j = 0; j < shopActivityMemberCoupons.size(); j++) {
                    ShopActivityMemberCoupon shopActivityMemberCoupon = shopActivityMemberCoupons.get(j);
                    couponArray.add(new CartCouponSection(shopActivityMemberCoupon));
                    couponMap.put(shopActivityMemberCoupon.id, shopActivityMemberCoupons);
                    couponslist.add(shopActivityMemberCoupon);
                }
            }
        }
        // Every coupon row whose id equals the caller's first coupon is checked, and id is set to
        // match it so that a later tap on it toggles it off.
        if (callback != null && callback.size() > 0) {
            for (int j = 0; j < couponArray.size(); j++) {
                if (couponArray.get(j).t != null) {
                    if (couponArray.get(j).t.id.equals(callback.get(0).id)) {
                        couponArray.get(j).t.setChecked(true);
                        id = couponArray.get(j).t.id;
                    }
                }
            }
        }
        storeCouponAdapter.setNewData(couponArray);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.back_btn:
                finish();
                break;
            //使用此优惠券
            case R.id.other_btn:
                // Only coupons checked at this moment are returned; if none are checked, an empty
                // list is sent back with RESULT_OK.
                for (int i = 0; i < couponslist.size(); i++) {
                    ShopActivityMemberCoupon t = couponslist.get(i);
                    if (t.isChecked()) {
                        coupons.add(t);
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("coupons", coupons);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
