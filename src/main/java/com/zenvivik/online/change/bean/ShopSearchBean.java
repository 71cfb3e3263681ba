/*
 * Plain holder whose public data field carries ShopSearchIntoBean entries, without extending
 * ResultVo.
 */
package com.zenvivik.online.change.bean;

import java.util.List;

/*
商城搜索

 */
public class ShopSearchBean {
    public List<ShopSearchIntoBean> data;
}
