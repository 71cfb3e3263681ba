/*
 * Response type extending ResultVo whose public data field holds a list of DianPuNewBean entries.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

/**
 * 店铺分类
 */
public class DianPuNewBeanVo extends ResultVo {
    public List<DianPuNewBean> data;
}
