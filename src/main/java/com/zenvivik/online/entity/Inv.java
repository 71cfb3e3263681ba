/*
 * One invoice record of a member, with title, content, default flag and state code, every one a
 * string.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * 发票信息
 */
public class Inv implements Serializable {
	/**
	 * 发票信息表
	 */
	public String invId;
	/**
	 * 会员ID
	 */
	public String memberId;
	/**
	 * 发票抬头
	 */
	public String invTitle;
	/**
	 * 发票内容
	 */
	public String invContent;
	/**
	 * 默认地址
	 */
	public String isDefault;
	/**
	 * 发票状态(1为普通发票，2为增值发票)
	 */
	public String invState;

	/**
	 * The only accessor; since invState is a String, compare state codes as text.
	 */
	public String getInvId() {
		return invId;
	}

}
