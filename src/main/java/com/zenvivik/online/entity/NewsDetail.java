/*
 * A news detail: content entities, comment list, an acName string and one ContentBean.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class NewsDetail implements Serializable {
	public List<ContentEntityBean> contentEntity;
	public List<CommentList> commentList;
	public String acName;
	public ContentBean content;
	
}
