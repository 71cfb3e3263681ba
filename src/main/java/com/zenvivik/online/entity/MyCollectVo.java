package com.zenvivik.online.entity;

import java.util.List;

/**
 * @ClassName: MyCollectVo
 * @Description:返回收藏接口返回数据结构
 */
public class MyCollectVo extends ResultVo {
	/**
	 * 返回的收藏集合数据
	 */
	public  List<GoodsCollect> data;
}
