/*
 * Adds to ResultVo a data list of Coupon records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CouponVo extends ResultVo {
    public List<Coupon> data;
}
