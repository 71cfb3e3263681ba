/*
 * Pairs the inherited ResultVo fields with a public list of ClassifyRightGoodsName entries.
 */
package com.zenvivik.online.change.classify.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class ClassifyRightGoodsVo extends ResultVo {
    public List<ClassifyRightGoodsName> data;
}
