/*
 * Adds to ResultVo a data list of GoodsClass records.
 */
package com.zenvivik.online.entity;

import java.util.List;

/**
 * 商品分类实体类
 */
public class GoodsClassVo extends ResultVo  {
    public List<GoodsClass> data;
}
