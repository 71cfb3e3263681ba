/*
 * Extends ResultVo with a single ShopPointsLog, not a list, as its data payload.
 */
package com.zenvivik.online.entity;

public class ShopPointsLogVo extends ResultVo {
    public ShopPointsLog data;
}
