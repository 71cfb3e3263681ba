/*
 * Holds one entry of a two-level category list. It has its own id, name, sort, state, parent and
 * store fields, plus cartCount and a nested classList of ClassifyListBean children that repeat
 * those same fields. Every member is a private field with a plain getter and setter, so the object
 * only carries values and keeps no rules of its own.
 */
package com.zenvivik.online.change.classify.bean;

import java.util.List;

public class ClassifyLeftName implements java.io.Serializable {
    /**
     * Kept as a String here, unlike the int cartCount in ClassifyRightGoodsName, so code that
     * counts with it must parse it first.
     */
    private String cartCount;
    /**
     * Children of this entry; stays null until setClassList is called, so callers iterating it
     * should expect null.
     */
    private List<ClassifyListBean> classList;
    private int stcSort;
    private String stcId;
    private String stcName;
    private boolean stcState;
    /**
     * Held as an int rather than a boolean, unlike stcState.
     */
    private int hasChild;
    private String stcParentId;
    private String storeId;
    private int checkState;



    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public List<ClassifyListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassifyListBean> classList) {
        this.classList = classList;
    }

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
