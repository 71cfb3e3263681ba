/*
 * One recommended goods item with store and category data; unlike GoodsDetails, consultationNum,
 * storeGoodsCount and storeGoodsNum are ints here.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class RecommendBean implements Serializable {
    public String goodsId;
    public String goodsName;
    public String goodsSubtitle;
    public String goodsStorePrice;
    public String goodsImage;
    public String storeId;
    public int cartCount;
    public String specId;
    public String gcId;
    public String gcName;
    public int storeGoodsCount;
    public int storeGoodsNum;
    public int isFav;
    public int imgCount;
    public int evaluateNum;
    public String storeName;
    public int consultationNum;
}
