/*
 * Holds one points log entry; every field, including points and createTimeStr, is a string.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ShopPointsLogsList implements Serializable {

    public String stage;
    public String points;
    public String desc;
    public String createTimeStr;
    public String adminname;
    public String adminid;
    public String memberid;
    public String membername;
    public String type;
}
