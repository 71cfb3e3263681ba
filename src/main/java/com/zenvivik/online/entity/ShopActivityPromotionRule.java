/*
 * Describes a promotion rule of an activity, including its limit settings and a nested
 * ShopActivity. It is serialized inside ShopActivityMemberCoupon parcels.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ShopActivityPromotionRule implements Serializable {
    public String id;
    public String activityId;
    public String couponSource;
    public Integer isGet;
    public String description;
    public Integer priority;
    public Integer limitType;
    public String limitWhere;
    public ShopActivity shopActivity;
}
