/*
 * Home page content: two RecommendBean lists, FloorIndex floors, ActivityBean entries and one
 * AdvPosition advertisement slot.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {

	/**
	 * 商品推荐
	 */
	public List<RecommendBean> recommendGoodslist;

	/**
	 * 商品楼层信息
	 */
	public List<FloorIndex> floorList;

	/**
	 * 活动专题
	 */
	public List<ActivityBean> activityBeenList;

	/**
	 * 为你推荐
	 */
	public List<RecommendBean> relGoodsRecommedlist;
	/**
	 * 首页广告
	 */
	public AdvPosition advPosition;
	
}
