/*
 * Plain holder whose public data field carries SpecialtyIntoBean entries, without extending
 * ResultVo.
 */
package com.zenvivik.online.change.bean;

import java.util.List;

/*
特产市场

 */
public class SpecialtyMarketBean {
    public List<SpecialtyIntoBean> data;
}
