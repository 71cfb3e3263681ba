/*
 * One spec value pair for a request, built either empty or from a value id and a value name.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * @typename: GoodsSpec
 * @Description: 商品规格，主要用于存储请求规格使用
 */
public class GoodsSpec implements Serializable {
	/**
	 * 商品编号
	 */
	public String spId;
	/**
	 * 商品条形码（不知道已问题）
	 */
	public String spValueId;
	/**
	 * 商品名称
	 */
	public String spValueName;

	/**
	 * Leaves spId null; callers that need it set the public field afterwards.
	 */
	public GoodsSpec(String spValueId, String spValueName) {
		super();
		this.spValueId = spValueId;
		this.spValueName = spValueName;
	}

	public GoodsSpec() {
		super();

	}

}
