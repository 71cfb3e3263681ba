/*
 * Serializable record pairing an acId and acName with an ArrayList of SectionClassVoListBean.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 特殊商品分类的列表
 */
public class ClassListBean implements Serializable {
    public String acId;
    public String acName;
    public ArrayList<SectionClassVoListBean> sectionClassVoList;
}
