/*
 * Holds a store activity's identity, status, type, priority, limits, timing text, picture and
 * membership link. Most numeric fields are boxed Integers that stay null when a value is absent.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ShopActivity implements Serializable{
    public String id;
    public String activityName;
    public String description;
    public Integer activityStatus;
    public Integer activityType;
    public String activityClass;
    public Integer priority;
    public Integer goodsType;
    public String storeId;
    public Integer isAutoStartActivity;
    public Integer promotionType;
    public Integer isCoexist;
    public Integer limitStore;
    public String createTimeStr;
    public String updateTimeStr;
    public Integer auditStatus;
    public String storeName;
    public Integer restrictionNum;
    public ShopActivityMembership shopActivityMembership;
    public String memberLevelName;
    /**
     * A no-argument constructor declared among the fields; it sets nothing, so every field keeps
     * its default.
     */
    public ShopActivity(){};
    public Integer isGet;
    public String limitWhere;
    /**
     * The only primitive field with an explicit initializer; it starts at 0, while the Integer
     * fields start at null.
     */
    public int orderBy=0;
    public String activityPicture;
    public String endTime;
    public String endTimeStr;
    public Integer isRestriction;
}
