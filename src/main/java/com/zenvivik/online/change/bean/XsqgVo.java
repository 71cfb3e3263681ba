/*
 * Response type that adds a public list of GoodsDetailsTg items to ResultVo.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class XsqgVo extends ResultVo {
    public List<GoodsDetailsTg> data;
}
