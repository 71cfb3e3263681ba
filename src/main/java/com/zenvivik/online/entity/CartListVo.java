/*
 * Adds to ResultVo a data list of SC_Shop entries.
 */
package com.zenvivik.online.entity;

import java.util.List;

/**
 * 购物车列表
 */
public class CartListVo extends ResultVo {
    public List<SC_Shop> data;
}
