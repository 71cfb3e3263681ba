/*
 * Describes a points-exchange goods record: identifiers, counters, time spans, stock, images, text
 * and location names. Counters and flags are boxed Integers and times are boxed Longs, so any of
 * them may be null. Values such as pointsGoodsStorePrice are strings that callers must parse
 * before doing arithmetic.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ShopPointsGoods implements Serializable {
    public String id;
    public String storeId;
    public String gcId;
    public String typeId;
    public String brandId;
    public String brandName;
    public Integer pointsGoodsClick;
    public Integer pointsGoodsShow;
    public Integer salenum;
    /**
     * These Long timestamps, like createDate and updateDate, unbox with a NullPointerException if
     * they are null when read into a long.
     */
    public Long pointsGoodsAddTime;
    public Long pointsGoodsStarttime;
    public Long pointsGoodsEndtime;
    public Integer delFlag;
    public String createBy;
    public Long createDate;
    public String updateBy;
    public Long updateDate;
    public String goodsSpecId;
    public String memberGradeId;
    public Integer exchangeCount;
    /**
     * Boxed, so a record without a points amount yields null rather than 0.
     */
    public Integer pointsnums;
    public Integer pointsGoodsCommend;
    public Integer pointsGoodsCollect;
    public Integer pointsGoodsTransfeeCharge;
    public String provinceId;
    public String pointsGoodsImage;
    public String pointsGoodsSpec;
    public String pointsGoodsSerial;
    public String pointsGoodsName;
    public String pointsGoodsSubtitle;
    public String pointsGoodsStorePrice;
    public String pointsGoodsImageMore;
    public Integer pointsGoodsStorage;
    public String pointsGoodsBody;
    public String pointsGoodsAttr;
    public String cityId;
    public String storeName;
    public String cityName;
    public String provinceName;
    public String gcName;

}
