/*
 * One dictionary entry: id, name, value, code and group id, listed by Groupon.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class QiangClass implements Serializable {
    public String dictionaryId;
    public String dictionaryName;
    public String dictionaryValue;
    public String dictionaryCode;
    public String groupId;
}
