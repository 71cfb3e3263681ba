/*
 * Maps a string key to a list of ShopActivityMemberCoupon entries; it is Serializable.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StoreCoupon implements Serializable {
    public Map<String,List<ShopActivityMemberCoupon>>dataCount;
}
