package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * Freight of one store: kd express, py post, es EMS; type is the chosen way (0 free, 1 post,
 * 2 express, 3 EMS, 20 delivered by the store).
 */
public class AddShippingType implements Serializable {
    public double kd;
    public double py;
    public double es;
    /**
     * Only the chosen way is private; the three freight amounts are public fields, read and set
     * directly.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
