/*
 * Serializable browse record with ids and names for member, spec, goods, brand and class as
 * strings, an int state and count, and the creation time as a long and as text.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Browse implements Serializable {
    public String browseId;
    public String browseMemberId;
    public String browseSpecId;
    public String browseGoodsName;
    public String browseGoodsId;
    public String browseBrandId;
    public String browseBrandName;
    public String browseGcId;
    public String browseGcName;
    public String browseGoodsImage;
    public String browseGoodsPrice;
    public int browseState;
    public int browseNum;
    public long createTime;
    public String createTimeStr;

}
