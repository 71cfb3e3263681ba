/*
 * Adds to ResultVo a data list of GoodsClassName records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GoodsClassNameVo extends ResultVo {
    public List<GoodsClassName> data;
}
