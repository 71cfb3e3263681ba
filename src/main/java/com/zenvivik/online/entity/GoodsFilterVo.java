/*
 * Result envelope whose data lists GoodsFilter objects, each with spec options.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GoodsFilterVo extends ResultVo {
	/**
	 * 获取商品的筛选条件
	 */
	public List<GoodsFilter> data;
}
