/*
 * Result envelope whose data is one NewsDetail object rather than a list.
 */
package com.zenvivik.online.entity;

public class NewsDetailVo extends ResultVo {
    public NewsDetail data;
}
