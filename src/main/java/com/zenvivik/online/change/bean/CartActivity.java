package com.zenvivik.online.change.bean;

/**
 * One store activity applied to the cart (element of CartActivityVo.data). activityType 10 is a
 * money-off activity whose couponSource is the amount taken off.
 */
public class CartActivity {
    private String activityId;
    /**
     * A numeric activity code. Only the value 10 is given a meaning in this class.
     */
    private int activityType;
    private String couponSource;

    public String getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getCouponSource() {
        return couponSource;
    }
}
