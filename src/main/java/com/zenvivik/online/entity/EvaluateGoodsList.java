package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 *评论商品的评论
 */
public class EvaluateGoodsList implements Serializable {
    public String specInfo;//评论者选择的商品规格信息
    public String gevalFrommembername;//评论人名称
    public long gevalAddTime;//	评价时间	integer
    public String gevalFrommemberAvatar;//		 评论人头像	string
    public String gevalImage;//		 评价晒图	string
    public long orderAddTime;//		 订单时间	integer
    public String gevalContent;//		 评价	string
    public int gevalIsAnonymous;//		 是否匿名	integer
    public String gevalId;//		 评价id	integer
    /**
     * The score is a float here, while Comment uses an int.
     */
    public float gevalScore;//    评价分数
}
