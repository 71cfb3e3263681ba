/*
 * Adds to ResultVo a data list of CartCount records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CartCountVo extends ResultVo {
    public List<CartCount> data;
}
