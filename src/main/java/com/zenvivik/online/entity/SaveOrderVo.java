/*
 * Extends ResultVo with a list of Order_Save entries as its data payload.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class SaveOrderVo extends ResultVo {
    public List<Order_Save> data;
}
