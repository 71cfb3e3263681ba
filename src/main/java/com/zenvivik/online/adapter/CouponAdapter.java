/*
 * Renders a ShopActivityMemberCoupon in coupon_activity_item. The row shows the store name, the
 * amount, the validity dates, the description, a goods-scope label chosen from goodsType and a
 * membership-grade label. The constructor's isUser flag picks the background strip: with 1 every
 * row is gray, and with any other value each item's own isUser chooses gray or blue. Every field
 * is read through item.shopActivityPromotionRule.shopActivity, so that chain must be non-null.
 */
package com.zenvivik.online.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.ShopActivityMemberCoupon;

public class CouponAdapter extends BaseQuickAdapter<ShopActivityMemberCoupon> {
    /**
     * Mode flag from the caller. A value of 1 forces the gray strip on every row, and any other
     * value leaves the choice to each item's isUser.
     */
    int isUser = 1;
    public CouponAdapter(int  isUser) {
        super(R.layout.coupon_activity_item, null);
        this.isUser=isUser;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopActivityMemberCoupon item) {
        helper.setText(R.id.tv_name, item.shopActivityPromotionRule.shopActivity.storeName);
        helper.setText(R.id.tv_price, "￥" + item.shopActivityPromotionRule.couponSource);
        // substring(0, 10) keeps the first ten characters of the time string, so both time strings
        // need at least ten characters.
        helper.setText(R.id.tv_start_time, item.shopActivityPromotionRule.shopActivity.createTimeStr.substring(0, 10) + mContext.getString(R.string.to));
        helper.setText(R.id.tv_end_time, item.shopActivityPromotionRule.shopActivity.endTimeStr.substring(0, 10));
        helper.setText(R.id.tv_describe, item.shopActivityPromotionRule.description);
        // goodsType values 0 to 4 each map to one scope string. Any other value sets nothing, and
        // tv_shangpin keeps its previous text.
        if (item.shopActivityPromotionRule.shopActivity.goodsType.intValue() == 0) {
            helper.setText(R.id.tv_shangpin,mContext.getString(R.string.product_restrictions_all_products));
        } else if (item.shopActivityPromotionRule.shopActivity.goodsType.intValue() == 1) {
            helper.setText(R.id.tv_shangpin, mContext.getString(R.string.merchandise_restrictions_specify_a_merchandise_category));
        } else if (item.shopActivityPromotionRule.shopActivity.goodsType.intValue() == 2) {
            helper.setText(R.id.tv_shangpin,mContext.getString(R.string.product_restrictions_specify_the_product_type));
        } else if (item.shopActivityPromotionRule.shopActivity.goodsType.intValue() == 3) {
            helper.setText(R.id.tv_shangpin,mContext.getString(R.string.product_restrictions_specify_the_brand));
        } else if (item.shopActivityPromotionRule.shopActivity.goodsType.intValue() == 4) {
            helper.setText(R.id.tv_shangpin, mContext.getString(R.string.restrictions_on_merchandise_specified_goods));
        }

        if (item.shopActivityPromotionRule.shopActivity.shopActivityMembership.memberGrade != null) {
            // Appends the grade name and a fixed suffix to the membership label. When there is no
            // grade, the all-members string is used instead.
            helper.setText(R.id.tv_huiyuan, mContext.getString(R.string.membership_restrictions) + item.shopActivityPromotionRule.shopActivity.shopActivityMembership.memberGrade.gradeName + "及以上");
        } else {
            helper.setText(R.id.tv_huiyuan,mContext.getString(R.string.membership_restrictions_all_members));
        }

        ImageView imageView = helper.getView(R.id.imageView);
        // In this mode the item's own isUser is not read at all.
        if (isUser==1) {
                imageView.setBackgroundResource(R.mipmap.gray_line);
        }else{

           // An item isUser of 1 or 2 gives gray and 0 gives blue. Any other value leaves the
           // background unchanged.
           if( item.isUser.intValue() == 2 || item.isUser.intValue()==1){//已领取
                imageView.setBackgroundResource(R.mipmap.gray_line);
            }else if (item.isUser.intValue() == 0){//未领取
               imageView.setBackgroundResource(R.mipmap.blue_line);
            }

        }
    }
}
