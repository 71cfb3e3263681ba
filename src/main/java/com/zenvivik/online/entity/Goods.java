package com.zenvivik.online.entity;

/**
 * 商品数据
 */
public class Goods {
    public String goodsId;//object
    public String specId;//object
    public String goodsSpecId;//object
    public String goodsName;//object
    /**
     * Prices are strings, so parse them before comparing or doing arithmetic.
     */
    public String goodsPrice;
    /**
     * 1 means free shipping.
     */
    public int goodsTransfeeCharge; // 商品是否部分分或者为1或者为0 1表示包邮
    public String price;//object
    public String cityName; // 地区名称
    public String goodsStorePrice;//object
    public String storeName;//object
    public String evaluate;//object
    public String goodsSubtitle;//object
    public String commentnum;//object
    public String browseId;//object
    public String goodsImage;//object
    public String salenum;
    public String specGoodsPrice;
    public String objectId;
    /**
     * endTime and currentTime are both long values; the difference between them gives the time
     * remaining.
     */
    public long endTime;
    public long currentTime;
}
