package com.zenvivik.online.change.handyservice.bean;

import java.io.Serializable;

/**
 * A handy-service category: its title and icon path.
 */
public class HandyServiceListBean implements Serializable {
    /**
     * Serializable, so an instance can be put into a Bundle or Intent as an extra.
     */
    private String advTitle;
    private String resUrl;

    public String getAdvTitle() {
        return advTitle;
    }

    public String getResUrl() {
        return resUrl;
    }
}
