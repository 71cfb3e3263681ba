/*
 * Binds store coupon sections into a sectioned list. Headers show store_coupon_header as inflated,
 * and each coupon row shows its checkbox state, store name, rule description and date range.
 */
package com.zenvivik.online.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.CartCouponSection;
import com.zenvivik.online.entity.ShopActivityMemberCoupon;

public class StoreCouponAdapter extends BaseSectionQuickAdapter<CartCouponSection> {

    public StoreCouponAdapter() {
        super(R.layout.coupon_activity_item, R.layout.store_coupon_header, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CartCouponSection item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, CartCouponSection item) {
        ShopActivityMemberCoupon t=item.t;
        TextView cb= helper.getView(R.id.coupon_cb);
        cb.setVisibility(View.VISIBLE);
        // The checkbox look comes from swapping the background image, so it reflects isChecked at
        // bind time only.
        if(t.isChecked()){
            helper.setBackgroundRes(R.id.coupon_cb, R.mipmap.ckbox_commen_checked);
        }else{
            helper.setBackgroundRes(R.id.coupon_cb, R.mipmap.ckbox_commen_uncheck);
        }
        helper.setText(R.id.tv_name, t.shopActivityPromotionRule.shopActivity.storeName)
                .setText(R.id.tv_price, t.shopActivityPromotionRule.description);
        // substring(0, 10) keeps the first ten characters of each time string. The string must be
        // at least that long, or substring throws.
        helper.setText(R.id.tv_start_time, t.shopActivityPromotionRule.shopActivity.createTimeStr.substring(0, 10) +""+mContext.getString(R.string.to));
        helper.setText(R.id.tv_end_time, t.shopActivityPromotionRule.shopActivity.endTimeStr.substring(0, 10));
        View huiyuan=helper.getView(R.id.tv_huiyuan);
        View shangpin=helper.getView(R.id.tv_shangpin);
        View describe=helper.getView(R.id.tv_describe);
        // INVISIBLE hides these labels but keeps their space in the layout.
        huiyuan.setVisibility(View.INVISIBLE);
        shangpin.setVisibility(View.INVISIBLE);
        describe.setVisibility(View.INVISIBLE);
        // Taps on rl_check go to the adapter's item-child click listener, where the host handles
        // selection.
        helper.setOnClickListener(R.id.rl_check,new OnItemChildClickListener());
    }
}
