/*
 * Serializable comment entry with a long createTime plus its text, ids, the comment body, an int
 * isdel flag, and member name and avatar fields.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class CommentList implements Serializable {
    public long createTime;
    public String createTimeStr;
    public String contentid;
    public String commentid;
    public String comment;
    public int isdel;
    public String member;
    public String memberName;
    public String memberTruename;
    public String memberAvatar;
}
