/*
 * Holds a member's points log header plus a nested list of ShopPointsLogsList entries. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class ShopPointsLog implements Serializable {
    public static final long serialVersionUID = 1L;
    public String id;
    public String plMemberid;
    public String plMembername;
    public String plAdminid;
    public String plAdminname;
    /**
     * plPoints is a boxed Integer while pointsNum on the next line is a string, so the two are
     * read and compared differently.
     */
    public Integer plPoints;
    public String pointsNum;
    public String plDesc;
    public String plStage;
    public Long createTime;
    public Integer delFlag;
    public String remarks;
    public String createBy;
    public Long createDate;
    public String updateBy;
    public Long updateDate;
    /**
     * May be null when the payload has no entries; iterate only after checking.
     */
    public List<ShopPointsLogsList>shopPointsLogsList;

}
