/*
 * Holder whose storeList field carries DianPuSearchIntoBean entries, without extending ResultVo as
 * DianPuSearchBean does.
 */
package com.zenvivik.online.change.bean;

import java.util.List;

/*
店铺搜索右边

 */
public class DianPuSearchIntoOneBean {
    public List<DianPuSearchIntoBean> storeList;
}
