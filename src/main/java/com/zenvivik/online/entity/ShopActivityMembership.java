/*
 * Links a member to an activity, with the member's level, points and grade; it is Serializable.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ShopActivityMembership implements Serializable {
    /**
     * A fixed value keeps the serialized form compatible across class changes as long as it is
     * left unchanged.
     */
    public static final long serialVersionUID = 1L;
    public String id;
    public String memberId;
    public String memberLevel;
    public Integer memberPoints;
    public String activityId;
    public MemberGrade memberGrade;
    public ShopActivityMembership(){};
}
