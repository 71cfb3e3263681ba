/*
 * Serializable record of one exchange request. It ties an order and its order goods to buyer,
 * sender, seller and store details, express ids, reason text, pictures and messages, and holds int
 * state fields for the goods and the seller.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ChangeGoods implements Serializable {
    public String barterId;
    public String orderId;
    public String orderSn;
    public String barterSn;
    public int orderLock;
    public String buyerId;
    public String buyerName;
    public String buyerInvoiceNo;
    public String planRecvTime;
    public String sellerExpressId;
    public String buyerExpressId;
    public String buyerExpressName;
    public String address;
    public String mobPhone;
    public int orderGoodsType;
    public String goodsId;
    public int goodsNum;
    public String goodsImage;
    public String goodsName;
    public String orderGoodsId;
    public String senderName;
    public String senderMobile;
    public String reasonId;
    public String reasonInfo;
    public String picInfo;
    public String buyerMessage;
    public String sellerMessage;
    /**
     * isRecyclingGoods is a String, so its 1 and 0 values must be compared as text, not as
     * numbers.
     */
    public String isRecyclingGoods;// 是否回收商品(1:是，0:否
    public int goodsState;//换货对应流程状态
    public int sellerState;//	 卖家处理状态
    public String trueName;
    public String storeId;
    public String storeName;
    public long createTime;
    public String createTimeStr;

}
