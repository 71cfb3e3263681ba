/*
 * Section item over ClassCustomList. Header rows pass an empty string as the third superclass
 * argument, and content rows wrap one class node.
 */
package com.zenvivik.online.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 全部分类的section
 */
public class ClassDetailSection extends SectionEntity<ClassCustomList> {

    public ClassDetailSection(boolean isHeader, String header) {
        super(isHeader, header, "");
    }

    public ClassDetailSection(ClassCustomList classCustomList) {
        super(classCustomList);
    }
}
