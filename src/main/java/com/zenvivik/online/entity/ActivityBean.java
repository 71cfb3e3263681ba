/*
 * Serializable activity record holding a name, a type name and value, and a Goods list.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 抽奖活动实体类
 */
public class ActivityBean implements Serializable{
    public String activityName;
    public String activityTypeName;
    public String activityTypeValue;
    public List<Goods> objectUnionVOList;

}
