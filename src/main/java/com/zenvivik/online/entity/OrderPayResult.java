/*
 * Result envelope whose data lists OrderPayVo payment entries.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class OrderPayResult extends ResultVo {
    public List<OrderPayVo> data;
}
