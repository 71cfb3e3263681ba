/*
 * Serializable exchange log entry with string ids, states and operator, plus createTime as a long
 * and createTimeStr as its text.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * 换货的log
 */
public class ChangeGoodsLog implements Serializable {
    public String barterId;//": "string",
    public String stateInfo;//": "string",
    public String changeState;//": "string",
    public String operator;//": "string",
    public long createTime;//": 0,
    public String createTimeStr;//": "string",
    public String barterState;//": "string",
    public String id;//": "string"
}
