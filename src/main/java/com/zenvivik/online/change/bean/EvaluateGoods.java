/*
 * Holds one review as read from a response: the review id, text and image paths, the reviewed
 * goods' name, price and image, and a preformatted creation time. It has only getters, so its
 * values can be filled in only by reflection-based parsing and are read as received.
 */
package com.zenvivik.online.change.bean;

/**
 * One of my reviews (element of PingLunBean.data). gevalImage holds image paths joined by ",".
 */
public class EvaluateGoods {
    private String gevalId;
    private String gevalContent;
    private String gevalGoodsName;
    private String gevalGoodsPrice;
    private String gevalImage;
    private String goodsImage;
    private String createTimeStr;

    public String getGevalId() {
        return gevalId;
    }

    public String getGevalContent() {
        return gevalContent;
    }

    public String getGevalGoodsName() {
        return gevalGoodsName;
    }

    public String getGevalGoodsPrice() {
        return gevalGoodsPrice;
    }

    public String getGevalImage() {
        return gevalImage;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
