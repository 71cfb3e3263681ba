/*
 * Serializable comment record with author, floor and timestamps as strings and an int commentType.
 * It nests a postCommentsVos list of PostComments.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class CircleComment implements Serializable {
    public String commentId;
    public String commentFloor;
	public String memberTruename;
	public String createTimeStr;
	public String createTime;
	public int commentType;
	public String comments;
	public String memberId;
	public String memberAvatar;
	public String postingsId;
	public List<PostComments> postCommentsVos;
}
