/*
 * Response type that adds a public list of VegetableIntoBean store entries to ResultVo.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class VegetableShopBean extends ResultVo {
    public List<VegetableIntoBean> data;
}
