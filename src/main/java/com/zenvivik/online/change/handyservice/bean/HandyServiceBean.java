/*
 * Response wrapper that adds a list of HandyServiceDetailBean as data.
 */
package com.zenvivik.online.change.handyservice.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class HandyServiceBean extends ResultVo {
    public List<HandyServiceDetailBean> data;
}
