/*
 * Plain holder whose public data field carries NoticeBean's NoticeIntoBean entries, without
 * extending ResultVo.
 */
package com.zenvivik.online.change.bean;

import java.util.List;

/*
通知公告

 */
public class NoticeBean {
    public List<NoticeIntoBean> data;
}
