/*
 * Result envelope whose data lists HomeAdBean slide sets.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class HomeAdVo extends ResultVo {
	/**
	 * 首页幻灯
	 */
	public List<HomeAdBean> data;
}
