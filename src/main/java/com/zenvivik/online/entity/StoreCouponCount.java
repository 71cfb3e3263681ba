package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * Holds a coupon record with rule and activity ids, a member id and the nested promotion rule.
 */
public class StoreCouponCount implements Serializable {
    public String activityRuleId;
    public String id;
    public String activityId;
    /**
     * A primitive int here, defaulting to 0, unlike the nullable Integer isUser in
     * ShopActivityMemberCoupon.
     */
    public int isUser;
    public String memberiD; //会员id
    public ShopActivityPromotionRule shopActivityPromotionRule;
}
