/*
 * Serializable group-buy record pairing a goods spec with its store, prices, sales, stock,
 * per-person limit and active time window. Every field sits behind a getter and setter that store
 * values unchecked. Times are kept twice, as longs in startTime and endTime and as separate
 * Strings in startTimeStr and endTimeStr. Nothing here keeps the two forms in step, so code that
 * sets one must set the other itself.
 */
package com.zenvivik.online.change.bean;

import java.io.Serializable;

/**
 * 团购
 */

public class GoodsDetailsTg implements Serializable {

    private String storeId;
    private String storeName;
    /**
     * Three prices are kept, price, specGoodsPrice and goodsStorePrice, all doubles, so binary
     * rounding applies (0.1 + 0.2 gives 0.30000000000000004) and values should be formatted before
     * display.
     */
    private double price;
    /**
     * Spelled acvtivityId, and its accessors are getAcvtivityId and setAcvtivityId, so any mapping
     * by property name must use this exact spelling.
     */
    private String acvtivityId;
    private String goodsId;
    private String goodsSpecId;
    private int auditStatus;
    /**
     * An int defaulting to 0 when never set; nothing here treats 0 as no limit or as a limit of
     * zero.
     */
    private int restrictionNum;    //每人限购
    private double specGoodsPrice;
    private double goodsStorePrice;
    /**
     * Two sales counts are kept, salenum and specSalenum, set independently; both are ints
     * defaulting to 0.
     */
    private int salenum;       //销量
    private int specSalenum;       //销量
    private int specGoodsStorage;  //剩余商品
    /**
     * Times as longs default to 0 when never set, which reads as the epoch rather than as a
     * missing value.
     */
    private long endTime;
    private long startTime;

    /**
     * String forms of the time window, set apart from the long fields and not derived from them
     * here.
     */
    private String startTimeStr;
    private String endTimeStr;

    /**
     * An int flag-like field stored unchecked; its default is 0.
     */
    private int limitStore;
    private String objectId;
    /**
     * The activity type is a String, not an enum, so any text is accepted.
     */
    private String objectType;//活动类型
    private String goodsName;
    private String goodsImage;

    private String activityName;

    private String specSupplement;

    public String getSpecSupplement() {
        return specSupplement;
    }

    public void setSpecSupplement(String specSupplement) {
        this.specSupplement = specSupplement;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    public double getSpecGoodsPrice() {
        return specGoodsPrice;
    }

    public void setSpecGoodsPrice(double specGoodsPrice) {
        this.specGoodsPrice = specGoodsPrice;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getSpecSalenum() {
        return specSalenum;
    }

    public void setSpecSalenum(int specSalenum) {
        this.specSalenum = specSalenum;
    }

    public int getLimitStore() {
        return limitStore;
    }

    public void setLimitStore(int limitStore) {
        this.limitStore = limitStore;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getSpecGoodsStorage() {
        return specGoodsStorage;
    }

    public void setSpecGoodsStorage(int specGoodsStorage) {
        this.specGoodsStorage = specGoodsStorage;
    }

    public double getGoodsStorePrice() {
        return goodsStorePrice;
    }

    public void setGoodsStorePrice(double goodsStorePrice) {
        this.goodsStorePrice = goodsStorePrice;
    }

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAcvtivityId() {
        return acvtivityId;
    }

    public void setAcvtivityId(String acvtivityId) {
        this.acvtivityId = acvtivityId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
