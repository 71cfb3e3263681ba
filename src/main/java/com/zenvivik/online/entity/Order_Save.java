package com.zenvivik.online.entity;

/**
 * A saved order (element of SaveOrderVo.data): the pay serial number to pay it with.
 */
public class Order_Save {
    /**
     * There is no setter, so only deserialization sets this.
     */
    private String paySn;

    public String getPaySn() {
        return paySn;
    }
}
