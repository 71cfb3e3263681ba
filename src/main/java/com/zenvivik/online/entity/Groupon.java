/*
 * Bundles GrouponGoodsList entries, QiangClass dictionary entries and one AdvPosition held as
 * scrollAdv.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class Groupon implements Serializable {

    public List<GrouponGoodsList> goodsList;
    public List<QiangClass> qiangClass;

    public AdvPosition scrollAdv;
}
