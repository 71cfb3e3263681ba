/*
 * Result envelope whose data lists PostComments entries.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class ReplyMoreDetail extends ResultVo {
    public List<PostComments> data;
}
