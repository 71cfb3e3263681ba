/*
 * Serializable goods class node whose classCustomList holds child nodes of the same type, so one
 * record can carry a whole subtree. gcSort, deep, gcshow and hasChild are ints, and the remaining
 * scalar fields are strings.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class ClassCustomList implements Serializable {
    public String gcId;// 分类的id自增),
    public String gcRelId;// 分类的对应的关联id与GC_ID互为主外键),
    public String gcParentId;// 分类的父级分类ID),
    public String gcName;// 分类名),
    public String gcTitle;// 分类的副标题),
    public int gcSort;// 排序),
    public String gcAdvid;// 广告的id外键对应lt_ad_position表的ap_id暂时忽略不用),
    public int deep;// 分类的级别1 2 3),
    public int gcshow;// 是否展示),
    public String gcUrl;//自定义链接),
    public String gcPic;// 分类的图标),
    public String gcKeywords;// 分类的关键词),
    public String gcDescription;// 分类的描述),
    public String gcIdpath;// 分类的id的完整路径如卖品市场分类id为1 服装类id路径为1,2运动服分类id路径为1,2,5) ,
    public int hasChild;// 是否有子分类),
    public List<ClassCustomList> classCustomList;

    /**
     * classCustomList is the only field with a getter and setter; every other field is accessed
     * directly.
     */
    public List<ClassCustomList> getClassCustomList() {
        return classCustomList;
    }

    public void setClassCustomList(List<ClassCustomList> classCustomList) {
        this.classCustomList = classCustomList;
    }
}
