/*
 * Adds to ResultVo a data list of ChangeGoodsDetail records.
 */
package com.zenvivik.online.entity;

import java.util.List;

/**
 * 换货的每一项信息
 */
public class ChangeGoodsDetailsVo extends ResultVo {
    public List<ChangeGoodsDetail> data;
}
