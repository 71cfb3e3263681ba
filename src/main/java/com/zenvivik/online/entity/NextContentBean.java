/*
 * One content item's summary, with the same fields as PrvContentBean except thumb. Create and
 * publish times appear twice, as long values and as text, so both forms must be set together.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class NextContentBean implements Serializable {
    public String id;
    public String title;
    public String digest;
    public int weight;
    public int grade;
    public int isposter;
    public String constants;
    public long createTime;
    public String createTimeStr;
    public String publishedby;
    public String createdby;
    public String catid;
    public long published;
    public String publishedStr;
    public String belongid;
    public String author;
    public int allowcomment;
    public String belongName;
    public int isHeadline;
    public int isTop;
    public String pv;
    public String source;
}
