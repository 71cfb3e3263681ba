/*
 * Serializable store category entry whose private fields sit behind plain getters and setters.
 * Setters store values as given with no checks, so until set the ints read 0, stcState reads false
 * and the Strings read null.
 */
package com.zenvivik.online.change.bean;

import java.io.Serializable;

/**
 * 店铺分类
 */
public class DianPuNewBean implements Serializable {
    private int stcSort;
    private String stcId;
    private String stcName;
    /**
     * The boolean getter is isStcState, not getStcState, so any code that looks up properties by
     * accessor name must use the is-prefix form.
     */
    private boolean stcState;
    /**
     * Held as an int rather than a boolean, so values other than 0 and 1 are kept as given.
     */
    private int hasChild;
    private String stcParentId;
    private String storeId;
    /**
     * Also an int, defaulting to 0 on a new instance; no setter here limits the range.
     */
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
