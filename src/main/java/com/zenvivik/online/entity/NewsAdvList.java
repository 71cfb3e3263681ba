package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * News item. The long times are kept together with their string forms.
 */
public class NewsAdvList implements Serializable {
    public String id;
    /**
     * 信息标题
     */
    public String title;

    /**
     * 副标题
     */
    public String subtitle;

    /**
     * 来源
     */
    public String source;


    public String digest;//" : "描述",

    public String constants;
    /**
     * The numeric value and createTimeStr describe the same moment, so keep both consistent.
     */
    public long createTime;//" : return DateUtil.fomatDate(createdate.getTime(), format)

    public String createTimeStr;//" : return DateUtil.fomatDate(createdate.getTime(), format)

    public long updateTime;//" : return DateUtil.fomatDate(createdate.getTime(), format)

    public long published;//" : return DateUtil.fomatDate(createdate.getTime(), format)

    public String updateTimeStr;//" : return DateUtil.fomatDate(createdate.getTime(), format)

    public String publishedStr;//" : return DateUtil.fomatDate(createdate.getTime()
    /**
     * 作者
     */
    public String author;

    /**
     * These int flags use 1 for yes and 0 for no.
     */
    public int isHeadline;//" : "是否是头条",

    public int isposter;//" : "是否缩略图",

    public int isTop;//" : "是否置顶",

    /**
     * 0 forbids comments and 1 allows them.
     */
    public int allowcomment;//" : "当前状态 是否允许评论 0不允许 1允许",

    public int weight;//" : "权重值",

    public int grade;//" : "级别",

    public String publishedby;//" : "发布人",

    public String createdby;//" : "创建人",

    public String modifiedby;//" : "修改人",

    public String thumb;//" : "缩略图",

    public String belongid;//" : "信息所属栏目id",

    public String catid;//" : "信息所属子栏目id",

    public String belongName;//" : "信息所属栏目名称",

    public String pv;//" : "浏览量",

    public String url;//" : "url"
}
