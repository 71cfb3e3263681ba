/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x's com.chad.library.adapter.base.entity.MultiItemEntity:
 * a small working replacement written from this app's callers (FloorIndex writes itemType).
 */
package com.chad.library.adapter.base.entity;

/**
 * A list entry that says which item layout (view type) shows it.
 */
public abstract class MultiItemEntity {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
