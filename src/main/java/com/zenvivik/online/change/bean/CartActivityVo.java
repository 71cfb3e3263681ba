/*
 * Response type extending ResultVo whose data field holds CartActivity entries grouped into a list
 * of lists.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

/**
 * 购物车活动
 */

public class CartActivityVo extends ResultVo {
    public List<List<CartActivity>> data;
}
