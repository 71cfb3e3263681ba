/*
 * A summary row for a goods item: goods and spec ids, name, category name, price as a string, and
 * image string.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class GoodsList implements Serializable {
	/**
	 * 商品编号
	 */
	public String goodsId;
	/**商品规格编号记录goods_serial**/
	public String specId;

	/** 商品名称 **/
	public String goodsName;

	public String gcName;
	/**
	 * 商品原价
	 */
	public String goodsPrice;
	public String goodsImage;
}
