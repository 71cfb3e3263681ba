package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评价信息统计
 */
public class Comment implements Serializable {
    public int total;// 	 总记录数	integer(int32)
    public CountAllEntity countAll;//	  	评价信息统计
    public List<BeanListEntity> beanList;//

    public static class CountAllEntity implements Serializable {
        /**
         * The counts arrive as strings despite the integer notes, so parse them before doing
         * arithmetic.
         */
        public String bad;//	 差评条数	integer(double)
        public String all;//	 总评条数	integer(double)
        public String general;//	 中评条数	integer(double)
        public String good;//	 好评条数	integer(double)
        public String ImgCount; //数量
    }

    public static class BeanListEntity implements Serializable {
        public long orderAddTime;//	 订单时间	string
        public long gevalAddTime;//	 评价时间	string
        public String gevalContent;//	 评价	string
        public String gevalImage;//	 评价晒图	string
        public String specInfo;// 	 商品规格信息	string
        public String gevalFrommembername;//	 评价人名称	string
        public String gevalId;//	 评价id	string
        /**
         * Example: a score of 4 is counted as a middling review.
         */
        public int gevalScore;//	 评价分数(1、2 差评；3、4中评； 5 好评)	integer(int32)
        public String gevalFrommemberAvatar;//	 评价人头像	string
        /**
         * When the value is 1, the reviewer's name should be hidden.
         */
        public int gevalIsAnonymous;// 是否匿名,0代表未匿名,1代表匿名
    }
}
