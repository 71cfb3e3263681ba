package com.zenvivik.online.entity;

import java.util.List;

/**
 * Response wrapper holding a list of points goods.
 */
public class ShopPointsGoodsVo extends ResultVo {
    public List<ShopPointsGoods> data;
}
