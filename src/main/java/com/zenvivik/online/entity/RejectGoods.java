package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * @typename RejectGoods
 * @Description 退货列表
 *
 */
public class RejectGoods implements Serializable {
	/** 退款编号 */
	public String refundId;
	/** 退款订单ID */
	public String orderId;
	/**
	 * 退款订单号
	 */
	public String orderSn;
	/** 退款状态:1为待审核,2为同意,3为不同意 */
	public int refundState;
	/** 卖家处理状态:1为待审核,2为同意,3为不同意 */

	public int sellerState;
	/** 订单锁定状态:1为锁定,2为解锁 */
	public int orderLock;
	/** 退款原因 */
	public String reasonInfo;
	/** 退款金额 */

	public String refundAmount;
	/** 买家会员ID */
	public String buyerId;
	/** 买家账号 */
	public String buyerName;
	/** 退款时间 */
	public String createTime;

	/**
	 * Display form of createTime, which is itself already a string.
	 */
	public String createTimeStr;
	/** 卖家店铺ID */
	public String storeId;
	/** 商店名字 */
	public String storeName;
	/** 记录商品 */
	public String orderGoodsId;
	/** 类型:1为实物单,2为虚拟兑码 */
	public String orderGoodsType;
	/** 商品ID */
	public String goodsId;
	/** 商品名称 */
	public String goodsName;
	/** 商品数量 */
	public String goodsNum;
	/** 商品图片 */
	public String goodsImage;
	/** 卖家备注 */
	public String sellerMessage;

	/** 预计到货时间 */
	public String planRecvTime;
	/** 商品状态 */
	public int goodsState;
	/** 收货人姓名 */
	public String trueName;
	/** 收货人电话 */
	public String mobPhone;
	/** 收货人地址 */
	public String address;
	/** 物流单号 */
	public String invoiceNo;
	/** 收货退货运单号 */
	public String expressId;
	/** 物流公司名称 */
	public String expressName;
	
	/** '0 不是 1是正在回收物品' */
	public String isRecyclingGoods;

	/** '申请退款 1 买家撤销货款 2申请退货' */
	public int refundType;

	/**
	 * Kept as a string, like the other monetary fields.
	 */
	public String commisRate;

	public String reasonId;
	/** '0 退款 1 退货退款 2 公允处理 3 同意修改' */
	public String returnType;

	public String buyerMessage;

	public String senderName;

	public String senderMobile;

	/**
	 * Kept separate from refundId.
	 */
	public String refundSn;
	
}
