/*
 * One step of a return: record id, return id, operator, int state, state text, and creation time
 * as two strings.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class RejectLog implements Serializable {

	/**
	 * 记录编号
	 */
	public String id;

	/**
	 * 退款编号
	 */
	public String returnId;

	/**
	 * 操作员
	 */
	public String operator;

	/**
	 * 订单状态
	 */
	public int returnState;

	/**
	 * 状态信息
	 */
	public String stateInfo;

	/**
	 * 创建时间
	 */
	public String createTime;

	public String createTimeStr;

}
