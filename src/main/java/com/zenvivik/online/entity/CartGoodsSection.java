/*
 * Section item for the cart list. Header rows carry a store title, headerId, checked flag and
 * storeId, and content rows wrap one SC_Goods. Both kinds carry an int type tag from the caller,
 * which this class stores but does not interpret.
 */
package com.zenvivik.online.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 购物列表商品、企业信息 section
 */
public class CartGoodsSection extends SectionEntity<SC_Goods> {
    public int type;
    public SC_Goods sc_goods;
    public boolean isChecked;
    public String storeId;

    public CartGoodsSection(int type, boolean isHeader, String header, String headerId, boolean isChecked, String storeId) {
        super(isHeader, header, headerId);
        this.type = type;
        this.isChecked = isChecked;
        this.storeId = storeId;
    }

    /**
     * Content rows keep the goods both in the superclass and in sc_goods. Their storeId stays null
     * and isChecked false until a setter changes them.
     */
    public CartGoodsSection(int type, SC_Goods sc_goods) {
        super(sc_goods);
        this.type = type;
        this.sc_goods = sc_goods;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SC_Goods getSc_goods() {
        return sc_goods;
    }

    public void setSc_goods(SC_Goods sc_goods) {
        this.sc_goods = sc_goods;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
