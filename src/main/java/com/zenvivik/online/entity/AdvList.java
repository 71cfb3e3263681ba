package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * 广告的列表
 */
public class AdvList implements Serializable{
    /**
     * All ids stay strings even where the server documents integers.
     */
    public String apId;// 广告位的ID自增),
    public String advTitle;// 广告内容描述),
    public String resUrl;// 链接的URL链接),
    public String startDateStr;// 开始日期),
    public String endDateStr;// 结束日期),
    /**
     * endtDateStr is a separate field from endDateStr and is not filled from it.
     */
    public String endtDateStr;// 开始日期),
    public String advId;// 广告的id自增),
    /**
     * urlType selects how the tap on this ad is routed; urlTypeId is read according to that type.
     */
    public String urlType;// 链接类型type 1：关键词 2：品牌 3：普通商品 4:拍卖商品 5：团购商品 6：拼团商品详情 7：积分兑换商品 8:分类 9：搜索页面 10：首页 11：优惠卷列表页 12：店铺详情页面 13：商品详情  14:邮费兑换商品 15: 支付环境搭建 16:优惠卷),
    public String urlTypeId;// 链接类型链接类型ID),
    public String advUrl;// 自定义广告链接) ,
    public long startDate;// 开始的时间时间戳),
    public long endDate;// 结束时间时间戳),
    public int sort;// 排序),

}
