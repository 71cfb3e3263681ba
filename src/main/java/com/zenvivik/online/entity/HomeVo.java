/*
 * Result envelope whose data lists Home content bundles.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class HomeVo extends ResultVo {
	/**
	 * 首页专题
	 */
	public List<Home> data;
}
