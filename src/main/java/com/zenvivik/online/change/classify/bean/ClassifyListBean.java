/*
 * Holds one child category with the same id, name, sort, state, parent and store fields as
 * ClassifyLeftName, but without cartCount or a nested list, so the category tree stops at two
 * levels. Each field has only a plain getter and setter.
 */
package com.zenvivik.online.change.classify.bean;

/**
 * Serializable like its parent ClassifyLeftName, whose classList holds these, so a parent can be
 * serialized together with its children.
 */
public class ClassifyListBean implements java.io.Serializable{

    private int stcSort;
    private String stcId;
    private String stcName;
    private boolean stcState;
    /**
     * An int, not a boolean, so code that tests it must compare against a number.
     */
    private int hasChild;
    private String stcParentId;
    private String storeId;
    private int checkState;

    public int getStcSort() {
        return stcSort;
    }

    public void setStcSort(int stcSort) {
        this.stcSort = stcSort;
    }

    public String getStcId() {
        return stcId;
    }

    public void setStcId(String stcId) {
        this.stcId = stcId;
    }

    public String getStcName() {
        return stcName;
    }

    public void setStcName(String stcName) {
        this.stcName = stcName;
    }

    public boolean isStcState() {
        return stcState;
    }

    public void setStcState(boolean stcState) {
        this.stcState = stcState;
    }

    public int getHasChild() {
        return hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public String getStcParentId() {
        return stcParentId;
    }

    public void setStcParentId(String stcParentId) {
        this.stcParentId = stcParentId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }
}
