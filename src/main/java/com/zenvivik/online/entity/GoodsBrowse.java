package com.zenvivik.online.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品浏览记录 实体类
 */
public class GoodsBrowse implements Serializable {

	/**
	 * The field is public static final, so it is fixed for serialization.
	 */
	public static final long serialVersionUID = 1L;

	public String browseId; 		//浏览ID
	public String browseMemberId; 		//浏览会员ID
	public String browseSpecId; 		//浏览规格ID
	public String browseGoodsName; 		//浏览商品名称
	public String browseGoodsId; 		//浏览商品ID
	public String browseBrandId; 		//浏览品牌ID
	public String browseBrandName; 		//浏览品牌名称
	public String browseGcId; 		//浏览分类ID
	public String browseGcName; 		//浏览分类名称
	public String browseGoodsImage; 		//浏览商品图片
	/**
	 * The price is a BigDecimal, and the count and state are boxed types that may be null.
	 */
	public BigDecimal browseGoodsPrice; 		//浏览商品价格
	public Integer browseNum; 		//浏览数量
	public Integer browseState; 		//状态
	public String browseStoreId; 		//浏览店铺ID
}
