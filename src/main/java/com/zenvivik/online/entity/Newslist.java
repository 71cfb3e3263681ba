/*
 * One news page: page number and size, NewsAdvList items, and PrvContentBean entries in conList.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Newslist implements Serializable {
    public int pageNo;
    public int pageSize;
    public ArrayList<NewsAdvList> advlist;
    public List<PrvContentBean> conList;

}
