/*
 * Adds to ResultVo a list of CommMore, a serializable comment record with author fields and a
 * nested PostComments list. Unlike CircleComment, commentFloor here is an int and createTime a
 * long, with the text form kept beside it.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 *更多评论
 */
public class CommMoreDetail extends ResultVo {
   public List<CommMore> data;

    public static class CommMore implements Serializable {
        public String commentId;
        public int commentFloor;
        public long createTime;
        public String createTimeStr;
        public String memberTruename;
        public String memberAvatar;
        public String memberId;
        public int commentType;
        public String comments;
        public String postingsId;
        public List<PostComments> postCommentsVos;
    }
}
