/*
 * Serializable flat goods class record with the same field names and types as ClassCustomList, but
 * without gcPic, gcKeywords, gcDescription or child nodes.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class GoodsClassName implements Serializable {
    public String gcId;
    public String gcRelId;
    public String gcParentId;
    public String gcName;
    public String gcTitle;
    public int gcSort;
    public String gcAdvid;
    public int deep;
    public int gcshow;
    public String gcUrl;
    public String gcIdpath;
    public int hasChild;
}
