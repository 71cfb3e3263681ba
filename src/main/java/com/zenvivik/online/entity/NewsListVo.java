/*
 * Result envelope whose data is a single Newslist page, not a list.
 */
package com.zenvivik.online.entity;

public class NewsListVo extends ResultVo{

    public Newslist data;

}
