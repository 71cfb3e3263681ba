/*
 * Pairs a list of GrouponGoodsList entries with one DicBean.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class GroupBean implements Serializable {
    public List<GrouponGoodsList> goodsList;
    public DicBean dic ;

}
