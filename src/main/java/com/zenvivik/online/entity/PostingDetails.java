/*
 * Result envelope whose data lists postEntity bundles: a posting with its stores, comments, goods,
 * circle and selectType.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class PostingDetails extends ResultVo {
    public List<postEntity> data;
    public static class postEntity{
        /*帖子对象*/
        public Hotpostings postings;
        public int selectType;

        public List<Store> storeList;


        public List<CircleComment> commentsList;

        public List<Goods> goodsList;
        public Circle circle;


    }
}
