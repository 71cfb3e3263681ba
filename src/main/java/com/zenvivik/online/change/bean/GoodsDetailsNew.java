/*
 * Goods detail record whose public fields are read and written directly. Prices and some counts
 * are Strings while others are ints or a double, so callers parse the String ones before any
 * arithmetic. Nested lists and the spec map stay null until assigned.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.EvaluateGoodsList;
import com.zenvivik.online.entity.EvaluateStore;
import com.zenvivik.online.entity.Goods;
import com.zenvivik.online.entity.ShopActivity;
import com.zenvivik.online.entity.SpecEntity;

import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetailsNew {
    public String goodsId;
    public int imgCount;
    public String goodsName;
    /**
     * Market, store and cost prices, and price itself, are Strings here, unlike the double prices
     * in GoodsDetailsTg.
     */
    public String goodsMarketPrice;
    public String goodsStorePrice;
    public String specId;
    public String goodsDescription;
    public String goodsProperty;
    public String goodsSubtitle;
    public int goodsShow;
    public String goodsImage;
    public int goodsState;
    /**
     * The rating is a double while its count, evaluateNum, is an int.
     */
    public double evaluate;
    public int evaluateNum;
    public int isFav;
    public String storeId;
    public int cartCount;
    public String price;
    public String gcId;
    public String storeName;
    public String cityName;
    public String goodCostPrice;

    //是否是虚拟商品 1是0否
    public int virtualGoods;
    //是否是虚拟店铺有效 1有效,0失效
    public int virtualValid;
    public List<ShopActivity> shopActivityList;

    public int goodsTotalStorage;
    /**
     * Sales count is a String, while commentnum below is an int, so the two cannot be compared
     * without parsing.
     */
    public String salenum;
    public int goodsTransfeeCharge;
    public int commentnum;

    public String afterSale;
    public String consultationNum;
    public String storeLabel;
    public List<Goods> orderList;
    public EvaluateStore evaluateStore;
    public List<EvaluateGoodsList> evaluateGoodsList;
    public List<String> goodsCallyList;
    public List<Goods> recommendList;
    public String storeGoodsCount;
    public String gcName;
    public String storeGoodsNum;

    /**
     * Each String key maps to its own list of SpecEntity; the map is null until assigned.
     */
    public Map<String, List<SpecEntity>> goodsSpecValueAll;

    /**
     * The only accessor in the class; every field is public, so getSpecId returns the same value
     * as reading specId directly.
     */
    public String getSpecId() {
        return specId;
    }
}
