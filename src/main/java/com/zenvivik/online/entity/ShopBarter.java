package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * 售后详情实体类
 */
public class ShopBarter implements Serializable {

	/**
	 * The fixed serialVersionUID keeps stored instances compatible.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * The refund-only case is marked by empty order and order-goods ids, not by this field.
	 */
	public String barterId;                // 主键 当订单ID和订单商品关系id都为空时，为仅退款
    public String barterSn;                // 售后编号
    public String orderId;                // 订单id
    public String orderSn;                // 订单号
    public String orderGoodsId;                // 订单商品关系id
    public String goodsId;                // 商品id
    public String goodsName;            // 商品名称
    public Integer goodsNum;                // 商品数量
    public String goodsImage;            // 商品图片
    public Integer orderGoodsType;                // 订单商品类型 默认1 1-购买 2-赠品 3-推销组合商品
    public Integer goodsState;                // 商品状态 1待审核 2同意 3确认收货 4商家已处理 5 已完成
    public Integer sellerState;                // 卖家处理状态 1待审核 2同意 3不同意
    public String reasonId;                // 退货原因id
    public String reasonInfo;            // 退货原因
    public String picInfo;                // 退货图片信息
    /**
     * Times are boxed Longs and may be null when the step has not happened.
     */
    public Long sellerTime;                // 卖家操作时间
    public String buyerMessage;            // 买家退货说明信息
    public String sellerMessage;        // 卖家备注信息
    public String buyerName;                // 买家昵称
    /**
     * Boxed, so a missing value is null rather than the default 0.
     */
    public Integer orderLock;                // 订单锁定类型:默认为0，为1时不能申请退款
    public String storeId;        // 店铺id
    public String storeName;            // 店铺名称

    public String buyerReceiveMessage; //买家退货物流说明
    public String buyerExpressName; //买家物流名称
    public String buyerInvoiceNo; //买家物流单号
    public Long buyerShipTime; //买家发货时间
    public String sellerReceiveMessage; //卖家收货备注信息
    public Long sellerReceiveTime; //卖家处理时间
    public String sellerExpressId; //卖家物流表id
    public String sellerExpressName; //卖家物流名称
    public String sellerInvoiceNo; //卖家物流单号
    public Long sellerShipTime; //卖家发货时间
    public Long buyerReceiveTime; //买家收货时间
    public Long buyerDelayTime; //买家收货延迟时间
    public Long sellerDelayTime; //卖家收货延迟时间
    public String buyerId; //买家id
    public String buyerExpressId; //买家物流id

}
