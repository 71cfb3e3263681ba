/*
 * Adds to ResultVo a list of nested Cart records that carry cartCount and cartIds as strings.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class AddShopCarVo extends ResultVo {
    public List<Cart> data;

    public static class Cart {
        public String cartCount;
        public String cartIds;
    }
}
