/*
 * Common result envelope with status code, message, token and paging counts; subclasses add their
 * payload fields.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ResultVo implements Serializable {

	/**
	 * result : 状态码
	 */
	public int result;

	/**
	 * msg : 描述语句
	 */
	public String msg;
	/**
	 * 唯一标识码
	 */
	public String token;

	/**
	 * 总条数
	 */
	public int total;
	public int pageSize;
	public int pageNo;

	/**
	 * Treats pageNo * pageSize as items seen so far: page 2, size 10, total 25 gives 20 < 25,
	 * true; page 3 gives 30, false.
	 */
	public boolean hasNextPage() {
		int count = pageNo * pageSize;
		return (count < total);
	}

	public String getMsg() {
		return msg;
	}

}
