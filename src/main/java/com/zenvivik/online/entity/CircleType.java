/*
 * Serializable circle class record. Its only constructor sets circleClassName alone, so the string
 * fields stay null and createTime and isShow stay zero.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class CircleType implements Serializable {
    public String circleClassId;
	public String circleClassName;
	public long createTime;
	public String createTimeStr;
	public String createAuthor;
    public int isShow;

    public CircleType(String circleClassName) {
        this.circleClassName = circleClassName;
    }
}
