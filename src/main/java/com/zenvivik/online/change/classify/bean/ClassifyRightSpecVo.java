/*
 * Adds to ResultVo a list of ClassifyRightSpecAll and a storeTel string.
 */
package com.zenvivik.online.change.classify.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class ClassifyRightSpecVo extends ResultVo {
    public List<ClassifyRightSpecAll> data;
    public String storeTel;
}
