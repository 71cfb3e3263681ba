/*
 * Serializable coupon record with string ids and texts, an int priority and limitType, and a
 * nested ShopActivity.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Coupon implements Serializable{
    public String id;
    public String activityId;
    public String description;
    public int priority;
    public String couponSource;
    public String limitWhere;
    public int limitType;
    public ShopActivity shopActivity;
}
