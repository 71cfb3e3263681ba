/*
 * Result envelope whose data is a PostingReply holding a list of Hotpostings.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class PostingVoList extends ResultVo {
    public PostingReply data;
    public static class PostingReply{
        public List<Hotpostings> postingsVoList;
    }
}
