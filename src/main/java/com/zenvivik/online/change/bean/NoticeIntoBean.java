package com.zenvivik.online.change.bean;

/**
 * One notice of the home page notice ticker (element of NoticeBean.data).
 */
public class NoticeIntoBean {
    /**
     * Shown as the ticker text. It stays null if never filled.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
