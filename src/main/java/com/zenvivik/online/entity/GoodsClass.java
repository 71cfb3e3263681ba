/*
 * Serializable pair of a ClassCustomList tree list and an AdvPosition.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分类
 */
public class GoodsClass implements Serializable {
    public List<ClassCustomList> classCustomList;
    public AdvPosition advPosition;
}
