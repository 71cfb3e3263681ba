/*
 * Computed totals kept as doubles that start at 0, so any part left unset adds nothing; msg
 * carries a text note.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Price implements Serializable {
	/**
	 * 商品总价格
	 */
	public  double totalGoodsPrice =0;
	/**
	 * 运费总金额
	 */
	public  double totalFreight = 0;
	/**
	 * 活动总价
	 */
	public  double conditionPrice = 0;
	/**
	 * 总价格
	 */
	public  double totalPrice = 0;
	/**
	 * 预付款
	 */
	public double predepositAmount = 0;

	public double couponPrice = 0;
	public String msg;

}
