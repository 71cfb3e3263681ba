/*
 * Holds one item of a classified search result as a plain mutable bean. Each of its eighteen
 * private fields is reached only through a matching getter and setter that read or write it
 * directly, with no checks or conversion. Nothing here fills the fields; callers set them. Until
 * then, primitive fields read as 0 and strings read as null.
 */
package com.zenvivik.online.change.home.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives the version
 * from the class shape. Adding, removing or retyping a field changes that version, and forms
 * serialized before the change no longer read back.
 */
public class ClassifySearchDetails implements Serializable {
    /**
     * The long createTime and the text createTimeStr are separate fields: setCreateTime leaves
     * createTimeStr alone, and the reverse holds too. Whoever fills the bean must set both to keep
     * them in step, and the same goes for updateTime and updateTimeStr.
     */
    private long createTime  ;
    private String updateTimeStr  ;
    /**
     * goodsStorePrice is an int while goodsPrice below is a String; nothing in this class converts
     * between them or compares them.
     */
    private int goodsStorePrice ;
    private String specId  ;
    private String goodsPrice  ;
    private int goodsCollect  ;
    private String cityName  ;
    private String goodsName  ;
    private String goodsId   ;
    /**
     * Counts such as goodsSerial, goodsCollect, commentnum and salenum are primitive ints. A bean
     * never given a value therefore reports 0, which cannot be told apart from a real zero.
     */
    private int goodsSerial  ;
    private int goodsTransfeeCharge ;
    private String storeName  ;
    private int commentnum  ;
    private String goodsImage  ;
    private long updateTime  ;
    private String createTimeStr  ;
    private int salenum  ;
    private String goodsSubtitle  ;

    /**
     * Getters return the stored value or reference as is, and setters overwrite it without checks,
     * so null and empty strings pass straight through.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGoodsTransfeeCharge() {
        return goodsTransfeeCharge;
    }

    public void setGoodsTransfeeCharge(int goodsTransfeeCharge) {
        this.goodsTransfeeCharge = goodsTransfeeCharge;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getGoodsStorePrice() {
        return goodsStorePrice;
    }

    public void setGoodsStorePrice(int goodsStorePrice) {
        this.goodsStorePrice = goodsStorePrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getGoodsSerial() {
        return goodsSerial;
    }

    public void setGoodsSerial(int goodsSerial) {
        this.goodsSerial = goodsSerial;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getGoodsSubtitle() {
        return goodsSubtitle;
    }

    public void setGoodsSubtitle(String goodsSubtitle) {
        this.goodsSubtitle = goodsSubtitle;
    }

    public int getGoodsCollect() {
        return goodsCollect;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
