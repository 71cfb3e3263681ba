package com.zenvivik.online.entity;

/**
 * Times are numeric longs, with string forms kept beside them for display.
 */
public class GrouponGoodsList {
    public long startTime;//": 开抢时间
    public long endTime;//": 结束时间
    public String goodsImage;//": 商品图,
    public String goodsId;//": 商品id,
    public String goodsSpecId;//": 规格id,
    public String specGoodsPrice;//": 规格价格,
    public String price;//": 展示价格,
    public String goodsStorePrice;//": 活动总量,
    /**
     * Holds a spec or level id, depending on objectType.
     */
    public String objectId;//": 规格id,
    public String objectType;//": 类型2层级级别3规格级别,
    public String acvtivityId;//": 活动ID,
    public String activityName;//": 活动名称,
    public String storeId;//": 商铺id,
    public String storeName;//": "专营店名称",
    public String goodsName;//": "智能手机",
    public int limitStore;//": 是否限量,
    public int salenum;//": 已抢数量,
    /**
     * 1 means running and 2 means ended.
     */
    public int auditStatus;//":"活动状态 2已结束1进行中"
    public String startTimeStr;
    public String endTimeStr;
}
