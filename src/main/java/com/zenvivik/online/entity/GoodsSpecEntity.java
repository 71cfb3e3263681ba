/*
 * One goods spec in which even stock, open flag and sales count are strings, while specName and
 * specGoodsSpec are string-to-string maps; GoodsDetails keeps one as goodsSpec.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * @typename: GoodsSpecEntity
 * @Description: 商品规格
 *
 */
public class GoodsSpecEntity implements Serializable {
	/**
	 * 商品编号
	 */
	public String goodsId;
	/**
	 * 商品规格编号
	 */
	public String goodsSpecId;
	/**
	 * 商品规格价
	 */
	public String specGoodsPrice;
	/**
	 * 商品规格库用量
	 */
	public String specGoodsStorage;
	/**
	 * 商品规格条形码
	 */
	public String specGoodsSerial;
	/**
	 * 商品规格名称
	 */
	public Map<String, String> specName;
	/**
	 * 商品规格原价
	 */
	public String specCostPrice;
	/**
	 * 商品规格市场价
	 */
	public String specMarketPrice;
	/**
	 * 商品规格是否开启
	 */
	public String specIsOpen;
	public String specSalenum;
	public Map<String, String> specGoodsSpec;

}
