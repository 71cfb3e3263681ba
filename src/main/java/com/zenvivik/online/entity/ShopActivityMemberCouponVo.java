/*
 * Extends ResultVo with a list of ShopActivityMemberCoupon entries as its data payload.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class ShopActivityMemberCouponVo extends ResultVo {
    public List<ShopActivityMemberCoupon> data;
}
