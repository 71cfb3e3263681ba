/*
 * One set of filter options, held as a list of Spec entries.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsFilter implements Serializable {

	/**
	 * 商品规格
	 */
	public List<Spec> specList;

}
