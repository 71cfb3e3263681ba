/*
 * Extends ResultVo with a list of maps, each from a string key to coupon lists.
 */
package com.zenvivik.online.entity;

import java.util.List;
import java.util.Map;

public class StoreCouponVo extends ResultVo {
   public List<Map<String,List<ShopActivityMemberCoupon>>> data;
}
