/*
 * Plain holder whose public data field carries MarketIntoBean entries, without extending ResultVo.
 */
package com.zenvivik.online.change.bean;

import java.util.List;

/*
超市

 */
public class MarketBean {
    public List<MarketIntoBean> data;
}
