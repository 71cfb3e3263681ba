/*
 * Payment summary for orders: ids, total and pay amount as strings, pay serial, and an ArrayList
 * of Order.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPayVo implements Serializable {
    public String orderId;

    public String orderTotalPrice;

    public ArrayList<Order> orderList;
    /**
     * 支付信息
     */
    public String paySn;

    /**
     * 支付金额
     */
    public String payAmount;

    public String orderSn;
}
