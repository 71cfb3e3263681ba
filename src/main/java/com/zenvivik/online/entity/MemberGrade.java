/*
 * One member grade: id, name, required points, default flag, usable scope, and deadline and image
 * strings.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class MemberGrade implements Serializable {
	/**
	 * Fixed so that serialized forms stay readable while compatible fields change.
	 */
	private static final long serialVersionUID = -8426339414555997935L;

	/** 会员等级表id **/
	public String gradeId;

	/** 会员等级 **/
	public String gradeName;

	/** 会员等级所需积分 **/
	public Integer integration;

	/** 是否是默认等级 1是 0不是 **/
	public Integer isDefault;

	/** 等级可消费的商品，平台为1 店铺为2，全部可用为0 **/
	public Integer preferential;

	public String deadline;

	public String gradeImg;


	
}
