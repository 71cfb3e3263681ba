/*
 * Adds to ResultVo a data list of Comment records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CommentVo extends ResultVo {

    public List<Comment> data;
}
