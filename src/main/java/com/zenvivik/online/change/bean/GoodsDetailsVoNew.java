/*
 * Response type extending ResultVo whose public data field holds a list of GoodsDetailsNew
 * entries.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsDetailsVoNew extends ResultVo {
    public List<GoodsDetailsNew> data;
}
