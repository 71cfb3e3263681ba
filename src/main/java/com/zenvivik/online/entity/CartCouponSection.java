/*
 * Section item for a coupon list. A header row carries a title, a checked flag and a headerId, and
 * a content row wraps one ShopActivityMemberCoupon.
 */
package com.zenvivik.online.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 企业优惠券section
 */
public class CartCouponSection extends SectionEntity<ShopActivityMemberCoupon> {
    public boolean isChecked;
    public String headerId;

    public CartCouponSection(boolean isHeader, String header, boolean isChecked, String headerId) {
        super(isHeader, header, headerId);
        this.isChecked = isChecked;
        this.headerId = headerId;
    }

    /**
     * Content rows start with isChecked false and this class's headerId null, because neither is
     * assigned here.
     */
    public CartCouponSection(ShopActivityMemberCoupon coupon) {
        super(coupon);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
