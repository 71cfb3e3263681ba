/*
 * Adds to ResultVo a list of BuyEntity, each pairing a Goods list with a QiangClass list.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class BuydayVo extends ResultVo {
    public List<BuyEntity> data;

    public static class BuyEntity {
        public List<Goods> goodsList;
        public List<QiangClass> qiangClass;
    }
}
