/*
 * Holds one goods entry that SC_Shop groups in its list: identifiers, display text, price and
 * quantity, plus two selection flags. Every field is public, so the getters and setters add no
 * access control, and Serializable lets the entry travel inside its SC_Shop.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class SC_Goods implements Serializable {

    /**
     * Backs isChecked() and setChecked(); it is separate from the int isCheck below, and nothing
     * here keeps the two in sync.
     */
    public boolean isChecked;

    /**
     * Read and written only through getIsCheck and setIsCheck; it defaults to 0 whenever the
     * constructor receives 0.
     */
    public int isCheck;

    public int id;
    public String specId;
    public String goodsId;
    public String cartId;
    public String goodsImages;
    public String storeId;
    /**
     * Price and quantity (goodsNum) are strings, so any total must parse them and handle null or
     * non-numeric text.
     */
    public String goodsPrice;
    public String specInfo;
    public String storeName;
    public String goodsName;
    public String goodsNum;
    public String memberId;
    /**
     * Boxed, so it can be null; callers that unbox getIsDown() into an int will throw on null.
     */
    public Integer isDown;

    public Integer getIsDown() {
        return isDown;
    }

    public void setIsDown(Integer isDown) {
        this.isDown = isDown;
    }

    /**
     * Many String parameters sit next to each other here, so swapping two arguments compiles
     * without error and silently stores the value in the wrong field.
     */
    public SC_Goods(boolean isChecked, int isCheck, int id, String specId, String goodsId, String cartId, String goodsImages, String storeId, String goodsPrice, String specInfo, String storeName, String goodsName, String goodsNum, String memberId,Integer isDown) {
        this.isChecked = isChecked;
        this.isCheck = isCheck;
        this.id = id;
        this.specId = specId;
        this.goodsId = goodsId;
        this.cartId = cartId;
        this.goodsImages = goodsImages;
        this.storeId = storeId;
        this.goodsPrice = goodsPrice;
        this.specInfo = specInfo;
        this.storeName = storeName;
        this.goodsName = goodsName;
        this.goodsNum = goodsNum;
        this.memberId = memberId;
        this.isDown = isDown;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getCartId() {
        return cartId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

}
