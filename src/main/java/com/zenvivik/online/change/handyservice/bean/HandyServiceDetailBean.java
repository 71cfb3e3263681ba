package com.zenvivik.online.change.handyservice.bean;

/**
 * One entry of HandyServiceBean.data; no field of it is read by the app.
 */
public class HandyServiceDetailBean {
}
