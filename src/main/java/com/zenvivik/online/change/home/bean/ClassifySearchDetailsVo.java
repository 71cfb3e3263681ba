/*
 * Extends ResultVo with a public list of ClassifySearchDetails items, null until assigned.
 */
package com.zenvivik.online.change.home.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class ClassifySearchDetailsVo extends ResultVo {
   public List<ClassifySearchDetails> data;
}
