/*
 * Response type extending ResultVo whose public data field carries a list of DianPuSearchIntoBean
 * entries.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

/*
店铺搜索左边

 */
public class DianPuSearchBean extends ResultVo {
    public List<DianPuSearchIntoBean> data;
}
