/*
 * Holds a member's profile, token, counts, points, balances and flags. It mixes strings with
 * primitives, so absent values read as null for strings but as 0 for the int, long and double
 * fields.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class User implements Serializable {

    public String memberId;    //  Member_id
    public String memberName;    //  Member_name
    public String memberTruename;    //  Member_truename
    public String memberTime;
    public String memberNameCode;
    public String memberOpenid;
    public String memberMobile;    //  Member_mobile
    public String isBuy;    //  Is_buy
    public String isAllowtalk;    //  Is_allowtalk
    public String isDel;    //  Is_del
    public String token;    //  token
    public String code;    //  code
    public String cartCount;    //  cart_count
    public String favGoodsCount;    //  favorites_goods
    public String favStoreCount;    //  favorites_store
    public String browseCount;
    public String informAllow;    //  inform_allow

    /**
     * A string, so comparisons against "1" or "0" must be string comparisons.
     */
    public String signCodeState;    //signcodestate签到班车banner标识1显示 0关闭
    public String memberAvatar;
    public String memberLoginNum;
    public String noFilledOrder; //平台发退货数量
    public String noEvaluationOrder; //评价数量
    public String memberEmail;
    public String memberAreainfo;
    /**
     * Primitive ints such as this, noPayOrder, finishOrder and couponCount cannot be null and read
     * 0 when not set.
     */
    public int noReceiveOrder; // 待收货
    public int noPayOrder;  //    待支付
    public int memberRankPoints;
    public String memberConsumePoints;
    /**
     * A double here while availablePredeposit on the next line is a string, so combining the two
     * requires parsing.
     */
    public double freezePredeposit;
    public String availablePredeposit;
    public String chkPasswd;
    /**
     * A primitive long that reads 0 when no birthday is set.
     */
    public long memberBirthday;
    public String memberSex;
    public String memberCredit;
    public String memberSnsvisitnum;
    public int finishOrder;

    public int couponCount;

}
