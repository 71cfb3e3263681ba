/*
 * Result envelope whose data carries a list of recommended Goods.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GoodsRecommedVo extends ResultVo {
	/**
	 * 返回给我们商品推荐集合データ
	 */
	public List<Goods> data;
}
