/*
 * Serializable favourite entry holding a favTime string with one GoodsDetails and one Store.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * 我的收藏
 */
public class GoodsCollect implements Serializable {

    public String favTime;// 收藏时间
    public GoodsDetails goods;
    public Store store;

}
