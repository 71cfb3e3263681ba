/*
 * Extends ResultVo with a list of ChangeGoods entries as its data payload.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class ShopBarterVo extends ResultVo {
    public List<ChangeGoods> data;
}
