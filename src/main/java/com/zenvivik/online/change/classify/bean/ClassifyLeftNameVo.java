/*
 * Pairs the inherited ResultVo fields with a public list of ClassifyLeftName entries.
 */
package com.zenvivik.online.change.classify.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class ClassifyLeftNameVo extends ResultVo {
    public List<ClassifyLeftName> data;
}
