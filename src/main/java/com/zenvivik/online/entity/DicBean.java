/*
 * Plain dictionary entry of five string fields; it does not implement Serializable.
 */
package com.zenvivik.online.entity;

/**
 * 字典表的实体类
 */
public class DicBean {
    public String dictionaryId;
    public String dictionaryCode;
    public String dictionaryValue;
    public String dictionaryName;
    public String groupId;
}
