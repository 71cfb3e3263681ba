package com.zenvivik.online.entity;

import java.io.Serializable;

public class Consult implements Serializable {
    public String consultId;
    /**
     * Both raw timestamps and their preformatted strings are carried.
     */
    public long createTime;//	创建时间戳
    public String createTimeStr;//	createTimeStr (string, optional): 创建日期字符串 ,
    public long consultAddtime;//	咨询时间	integer
    public String consultAddtimeStr;
    public String consultContent;//	咨询内容	string
    public String consultReply;//	咨询回复内容	string
    public String goodsId;//	产品	integer
    public String storeId;//	产品店铺	integer
    public String memberId;//	咨询用户	integer
    /**
     * isanonymous is a boolean here, unlike the int flags in the review classes.
     */
    public boolean isanonymous;
    public String cgoodsName;////商品名称	string
    public String storeName;//	店铺名称	string
    public String cmemberName;//	用户名称	string
    public String memberImg;//	评论用户头像	string
}
