/*
 * Adds to ResultVo a data list of CommentList entries.
 */
package com.zenvivik.online.entity;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListVo extends ResultVo {
    public List<CommentList> data;
}
