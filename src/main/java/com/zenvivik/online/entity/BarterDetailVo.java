/*
 * Declares no members of its own and reuses everything from ShopBarter unchanged.
 */
package com.zenvivik.online.entity;

public class BarterDetailVo extends ShopBarter {
}
