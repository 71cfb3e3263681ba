/*
 * Serializable circle record with mostly string fields. Only isFavorites, isShow and postingsNum
 * are ints, and createTime is a string here, unlike the long createTime in CircleType.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Circle implements Serializable {
    public String circleId;
    public String circleName;
	public String circleDescription;
	public String circlePhoto;
	public String createTime;
	public String createTimeStr;
	public String auditStatus;
	public String createAuthor;
	public String concerns;
	public int isFavorites; //	是否收藏
	public String hotCircle;
	public String myCircle;
	public int isShow;
	public String circleClassId;
	public String circleClassName;
	public String postingsId;
	public String postingsName;
	public int postingsNum;
	public String updateTimeStr;
}
