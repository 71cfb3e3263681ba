/*
 * One comment or reply on a posting: ids, member avatar and name, text, type, and creation time as
 * a long and as text.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class PostComments implements Serializable {

    /**
     * 帖子id
     */
    public String postingsId;

    public String memberId;

    public String memberAvatar;

    public String comments;
    /**
     * 评论类别(0:评论，1：回复)
     */
    public int commentType;

    public String commentId;

    public String memberTruename;

    public String createTimeStr;

    public long createTime;
}
