/*
 * Wraps a public list of GoodsDetails under the field goods.
 */
package com.zenvivik.online.change.classify.bean;

import com.zenvivik.online.entity.GoodsDetails;

import java.util.List;

public class ClassifyRightSpecAll implements java.io.Serializable {
    public List<GoodsDetails> goods;
}
