/*
 * Groups a store's SC_Goods entries with the store's ids, name, count and selection flag. It also
 * carries the shipping state and the freight and message text that are set after construction. It
 * is Serializable, so it can be passed whole along with its goods list.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class SC_Shop implements Serializable {
    //是否满足起送或免邮
    public boolean isAddShipping;
    //运费包含及活动情况
    public AddShippingType addShipping;

    public int id;
    public boolean isChecked;
    /**
     * A single string rather than a list; this class never splits or parses it.
     */
    public String cartIds;
    public String storeName;
    /**
     * The constructor stores the caller's list reference without copying it, so getList() returns
     * that same list and changes made through either side are shared.
     */
    public List<SC_Goods> list;
    public String storeId;
    /**
     * Held as a string, so callers that sum or compare it must parse it first.
     */
    public String goodsNum;

    //获取运费
    public String goodsTotalFreight;
    //留言
    public String orderMessages;

    /**
     * Sets only these seven fields; isAddShipping stays false, and addShipping, goodsTotalFreight
     * and orderMessages stay null until their setters or fields are assigned.
     */
    public SC_Shop(int id, boolean isChecked, String cartIds, String storeName, List<SC_Goods> list,String storeId,String goodsNum) {
        this.id = id;
        this.isChecked = isChecked;
        this.cartIds = cartIds;
        this.storeName = storeName;
        this.list = list;
        this.storeId = storeId;
        this.goodsNum = goodsNum;
    }

    public List<SC_Goods> getList() {
        return list;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Independent of setAddShipping; setting the flag does not populate or clear the
     * AddShippingType object.
     */
    public void setIsAddShipping(boolean isAddShipping) {
        this.isAddShipping = isAddShipping;
    }

    public void setAddShipping(AddShippingType addShipping) {
        this.addShipping = addShipping;
    }

    public boolean isAddShipping() {
        return isAddShipping;
    }

    /**
     * Returns null for any shop whose setAddShipping was never called, so callers check for null
     * first.
     */
    public AddShippingType getAddShipping() {
        return addShipping;
    }


    public String getGoodsNum() {
        return goodsNum;
    }

    public String getStoreName() {
        return storeName;
    }


}
