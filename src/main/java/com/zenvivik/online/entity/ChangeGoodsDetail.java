/*
 * Extends ChangeGoods with shopBarterLogList, the ChangeGoodsLog entries for that exchange.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 换货的信息
 */
public class ChangeGoodsDetail extends ChangeGoods implements Serializable {
    public List<ChangeGoodsLog> shopBarterLogList;
}
