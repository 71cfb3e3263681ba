package com.zenvivik.online.entity;

import java.io.Serializable;

public class ContentEntityBean implements Serializable {
    public String id;// id推荐位),
    public String title;// 标题),
    public String catid;// 文章分类id不需要),
    public String belongid;// 分类id不需要),
    public String constants;// 不需要),
    public String author;// 作者),
    public String source;// 来源),
    public String digest;// 摘要),
    public String pv;// 浏览量),
    public long createTime;// 创建时间戳),
    public String createdby;// 创建者),
    /**
     * published is the timestamp from which the article may be shown; publishedStr is its text
     * form.
     */
    public long published;// 可看文章时间戳),
    public String publishedby;// 可看文章创建者),
    /**
     * weight and grade are ints used for ranking and liking.
     */
    public int weight;// 权重或者叫热度),
    public int isposter;// 是否已发布),
    public int isHeadline;// 是否头条),
    public int grade;// 喜欢的等级),
    public int isTop;// 是否置顶),
    public String createTimeStr;
    public long commentNum;//评论数量
    public String publishedStr; //作品时间字符串
    public String belongName;//所属分类
    public int allowcomment;
}
