/*
 * Holds one spec option with its price, count, cart count, ids, value id list and nested
 * GoodsSpec; numbers are kept as strings.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class Spec implements Serializable {
    public String price;
    public String num;
    public String cartNum;
    public String spName;
    public String spId;
    public String specId;
    public List<String> spValueIdList;
    public GoodsSpec goodsSpec;
}
