/*
 * One order kept as public fields: buyer, store, amounts, payment, shipping, refund and evaluation
 * data, the delivery address and the ordered goods. Nearly every value, money amounts, times and
 * state codes included, is a String; only evaluationStatus and lockState are int, and virtualGoods
 * is a nullable Integer. Goods appear in two lists, orderGoodsList and orderGoodsListChange, and
 * addresses both as one address and as addressList.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * Times are strings here, so sorting or comparing them needs parsing first.
     */
    public String addTime;
    public String addressId;
    public String balanceState;
    public String balanceTime;
    public String bundlingExplain;
    public String bundlingId;
    public String buyerEmail;
    public String buyerId;
    public String buyerName;
    public String cancelCause;
    public String daddressId;
    public String deliverExplain;
    public String discount;
    public String endTime;
    public String evalsellerStatus;
    public String evalsellerTime;
    /**
     * One of the two int fields, so it reads 0 when never set, unlike the String fields, which
     * read null.
     */
    public int evaluationStatus;
    public String evaluationTime;
    public String finnshedTime;
    public String goodsAmount;
    public String groupCount;
    public String groupId;
    public String invoice;
    public String isRevise;
    /**
     * An int, so it is 0 when unset, whereas the string state fields are null.
     */
    public int lockState;
    public String mansongExplain;
    public String mansongId;
    public String orderAmount;
    public String orderFrom;

    /**
     * 订单号
     */
    public String orderId;
    /**
     * 商家对订单的处理备注，当订单取消时记录
     */
    public String orderMessage;

    /**
     * 订单赠送的积分
     */
    public String orderPointscount;

    /**
     * Kept beside orderId; the two are separate fields and each must be set on its own.
     */
    public String orderSn;

    /**
     * 订单状态,
     * 0:已取消
     * 10:未付款
     * 20:已付款
     * 30:已发货
     * 40:已收货
     * 50:已完成
     */
    public String orderState;

    /**
     * 订单应付金额
     */
    public String orderTotalPrice;

    /**
     * 平台订单标识, 0普通订单,1 为虚拟订单,2 为预定订单,3为门店自提
     */
    public String orderType;
    public String outPaymentCode;
    public String outSn;
    public String payId;
    public String payMessage;
    public String paySn;
    public String paymentCode;
    public String paymentDirect;
    public String paymentId;

    /**
     * 支付方式名称
     */
    public String paymentName;

    /**
     * 支付：0(未支付)/1(已支付)
     */
    public String paymentState;
    public String paymentTime;
    public String planRecvTime;
    public String predepositAmount;
    public String promoPrice;
    public String refundAmount;
    public String refundAmountChange;
    public String refundLog;
    public String refundState;
    public String returnNum;
    public String returnOrder;
    public String returnState;
    public String senderMobile;
    public String senderName;
    public String shippingCode;
    public String shippingExpressCode;
    public String shippingExpressId;

    /**
     * 运费
     */
    public String shippingFee;
    public String shippingName;
    public String shippingTime;
    public String startTime;

    /**
     * 卖家店铺id
     */
    public String storeId;

    /**
     * 卖家店铺名称
     */
    public String storeName;

    /**
     * 店铺电话,投诉电话
     */
    public String storeTel;

    public String timeout;

    /**
     * 虚拟订单标识，1是 0否
     */
    public Integer virtualGoods;

    public String voucherId;
    public String xianshiExplain;
    public String xianshiId;

    /**
     * 收货信息
     */
    public Address address;

    /**
     * A list kept apart from the single address field; setting one does not touch the other.
     */
    public List<Address> addressList;
    /**
     * 订单商品
     */
    public List<OrderGoods> orderGoodsList;

    public String createTimeStr;
    /**
     * A second OrderGoods list beside orderGoodsList; nothing in this class keeps the two in step.
     */
    public List<OrderGoods> orderGoodsListChange;
}
