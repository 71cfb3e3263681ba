/*
 * Result envelope whose data lists GoodsSpec value pairs.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GoodsSpecVo extends ResultVo {
	/**
	 * 
	 * @Fields data : 获取商品规格列表数据
	 */
	public List<GoodsSpec> data;
}
