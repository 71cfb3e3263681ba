/*
 * Result envelope whose data lists computed Price totals.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class PriceVo extends ResultVo {
	/**
	 * 计算的价格
	 */
	public List<Price> data;

}
