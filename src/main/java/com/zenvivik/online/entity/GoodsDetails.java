/*
 * One goods detail record kept as public fields: prices, stock and state flags, store data, spec
 * data, reviews, promotions and related goods lists. Prices and several counts are strings, so
 * callers parse them before any arithmetic. Spec data comes in several shapes: a GoodsSpecEntity
 * for the current spec, a map from string keys to SpecEntity lists, a nested map of string pairs,
 * and a list of spec value ids. GoodsDetailsVo carries these records in its data list.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GoodsDetails implements Serializable {
	/**
	 * 商品编号
	 */
	public String goodsId;
	/**商品市场价**/
	public String goodsMarketPrice;
	/**商品标题**/
	public String goodsName;
	/**商品名称**/
	public String  goodsSubtitle;
	/**规格**/
	public  List<String> goodsCallyList;
	/**
	 * 限购数量
	 */
	public int restrictionNum;
	public Map<String, List<SpecEntity>> goodsSpecValueAll;

	public Map<String, String> specName;

	/**
	 * Two levels of string keys: the outer key selects an inner map of string-to-string pairs.
	 */
	public Map<String, Map<String, String>> specMap;
	/** 商品所属店铺 **/
	public String storeId;
	public int cartCount;
	/**二级类目编号**/
	public String gcId;
	public String gcName;
	/**
	 * 1商品正常出售 0商品下架
	 */
	public int goodsState;
	public String specId;
	public String goodsProperty;
	public int goodsShow;
	/**
	 * 商品门店价
	 */
	public String goodsStorePrice;
	public int goodsTransfeeCharge;
	/**
	 * 评价总条数
	 */
	public int evaluateNum;
	/**
	 * 咨询总条数
	 */
	public String consultationNum;
	public int virtualGoods;
	public int virtualValid;
	/**主图片**/
	public String goodsImage;

	public String specSupplement;

	public String activiType;
	/**
	 * 折后价
	 */
	public String goodCostPrice;
	public String goodsDescription;
	/**
	 * 店铺名称
	 */
	public String storeName;
	/**
	 * 商品购物车的数量
	 */
	public int specCartNum;
	public int  goodsTotalStorage;
	public int  imgCount;
	public int isFav;
	/**
	 * 规格对象
	 */
	public GoodsSpecEntity goodsSpec;

	/**
	 * A double, unlike the string price fields, so it needs no parsing.
	 */
	public double  evaluate;

	/**
	 * 商品评论
	 */
	public List<EvaluateGoodsList> evaluateGoodsList;
	/**
	 * 店铺评价
	 */
	public EvaluateStore evaluateStore;
	public List<PromotionGoodsList> shopActivityList;
	public String promotionTypeName;
	public String cityName;

	public List<String> spValueIdList;
	public List<Goods> recommendList;
	public List<Goods> orderList;
	public String storeTel;
	public String tuanPrice;
	public String qiangPrice;
	public String afterSale;
	public String price;
	public String salenum;
	public String newGoodsNum;
	public String storeGoodsNum;
	public String storeGoodsCount;
	public String storeLabel;
	public  String goodsCommend;


	public int commentnum;
	/**
	 * The only accessor in the class; every other field is read and written directly.
	 */
	public String getSpecId() {
		return specId;
	}
}
