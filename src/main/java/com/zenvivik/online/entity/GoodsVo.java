/*
 * Result envelope whose data carries a list of Goods.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GoodsVo extends ResultVo {
	/**
	 * 
	 * @Fields data : 返回给我们商品集合データ
	 */
	public List<Goods> data;
}
