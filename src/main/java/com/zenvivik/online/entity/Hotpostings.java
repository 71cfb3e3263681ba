/*
 * One circle posting with author, image, content, comment count, and create and update times.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Hotpostings implements Serializable {
	/**
	 * 圈子id
	 */
	public String circleId;
	/**
	 * 主题全称
	 */
	public String postingsName;
	/**
	 * 主题id
	 */
	public String postingsId;
	/**
	 * 主题图片
	 */
	public String circlePhoto;
	/**
	 * 会员头像
	 */
	public String memberImg;

	/**
	 * 评论数
	 */
	public int commentsNum;
	/**
	 * 时间
	 */
	public String createTimeStr;
	/**
	 * Kept as a long beside the text createTimeStr, whereas updateTime is itself a String.
	 */
	public long createTime;
	/**
	 * 会员id
	 */
	public String createAuthor;

	/**
	 * 评论审核，0表示非要审核，1表示审核
	 * */
	public int riokin;

	/**
	 * 会员姓名
	 */
	public String memberName;

	/**
	 * 更新时间
	 */
	public String updateTime;
	/**
	 * 更新字符串时间
	 */
	public String updateTimeStr;
	/**
	 * 更新人
	 */
	public String updateAuthor;
	/**
	 * 主题内容
	 */
	public String postingsContent;

	public String circleName;

}
