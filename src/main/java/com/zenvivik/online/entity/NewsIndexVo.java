/*
 * Result envelope whose data is one NewsIndex object, not a list.
 */
package com.zenvivik.online.entity;

public class NewsIndexVo extends ResultVo {
    public NewsIndex data;
}
