/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x's com.chad.library.adapter.base.entity.SectionEntity:
 * a small working replacement written from this app's callers (cart and coupon sections, class sections).
 */
package com.chad.library.adapter.base.entity;

/**
 * One row of a sectioned list: either a header row (isHeader, header text, headerId naming the
 * group it heads) or an item row carrying its data in t.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;
    /** Key of the group a header row heads (the app looks the group's items up by it). */
    public String headerId;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(boolean isHeader, String header, String headerId) {
        this(isHeader, header);
        this.headerId = headerId;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
