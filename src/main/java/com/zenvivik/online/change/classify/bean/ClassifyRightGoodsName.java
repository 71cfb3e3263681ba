/*
 * Carries one product entry: identifiers for the product, its spec, store class, cart line and
 * city; display text such as name, image and promotion name; and several prices. All values sit in
 * private fields reached through plain getters and setters, and nothing is computed, checked or
 * shared between instances. Prices, restrictionNum, specCartNum and the isMoreSpec flag are
 * Strings, while cartNum, salenum and cartCount are ints, so callers must parse the String ones
 * before doing arithmetic or comparisons.
 */
package com.zenvivik.online.change.classify.bean;

public class ClassifyRightGoodsName implements java.io.Serializable {
    private String cartId;
    private String goodsSpecId;
    private String specSupplement;
    private String promotionType;
    /**
     * A String rather than a boolean, so tests on it compare text values.
     */
    private String isMoreSpec;
    /**
     * An int, while the spec-level specCartNum further down is a String; the two are separate
     * fields with no link kept between them.
     */
    private int cartNum;
    private String specInfo;
    private String goodsCommend;
    /**
     * Prices are Strings here, so sorting or totalling them needs parsing first, and a null or
     * non-numeric value would make that parse fail.
     */
    private String specGoodsPrice;
    private String specMarketPrice;
    private String goodsMarketPrice;
    private String promotionTypeName;
    private String goodsImage;
    private String goodsName;
    private String provinceName;
    /**
     * A String, so comparing it with the int cartNum needs a conversion first.
     */
    private String restrictionNum;
    private String goodsId;
    private String storeClassId;
    /**
     * cityId and cityName are stored separately and are not kept in step by this class.
     */
    private String cityId;



    public String getSpecSupplement() {
        return specSupplement;
    }

    public void setSpecSupplement(String specSupplement) {
        this.specSupplement = specSupplement;
    }

    public String getGoodsCommend() {
        return goodsCommend;
    }

    public void setGoodsCommend(String goodsCommend) {
        this.goodsCommend = goodsCommend;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionTypeName() {
        return promotionTypeName;
    }

    public void setPromotionTypeName(String promotionTypeName) {
        this.promotionTypeName = promotionTypeName;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getSpecGoodsPrice() {
        return specGoodsPrice;
    }

    public void setSpecGoodsPrice(String specGoodsPrice) {
        this.specGoodsPrice = specGoodsPrice;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getSpecMarketPrice() {
        return specMarketPrice;
    }

    public void setSpecMarketPrice(String specMarketPrice) {
        this.specMarketPrice = specMarketPrice;
    }

    public String getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(String goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStoreClassId() {
        return storeClassId;
    }

    public void setStoreClassId(String storeClassId) {
        this.storeClassId = storeClassId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    /**
     * Declared after the methods that use it; Java field order does not affect access, so these
     * later fields behave like those at the top.
     */
    private int salenum;
    private String cityName;
    private String goodsStorePrice;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGoodsStorePrice() {
        return goodsStorePrice;
    }

    public void setGoodsStorePrice(String goodsStorePrice) {
        this.goodsStorePrice = goodsStorePrice;
    }

    public String getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(String restrictionNum) {
        this.restrictionNum = restrictionNum;
    }

    /**
     * Sits alongside goodsSpecId; the class keeps the two as independent values and never copies
     * one into the other.
     */
    private String specId;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getIsMoreSpec() {
        return isMoreSpec;
    }

    public void setIsMoreSpec(String isMoreSpec) {
        this.isMoreSpec = isMoreSpec;
    }

    public String getSpecCartNum() {
        return specCartNum;
    }

    public void setSpecCartNum(String specCartNum) {
        this.specCartNum = specCartNum;
    }

    private String specCartNum;

    /**
     * An int here, while ClassifyLeftName keeps cartCount as a String, so moving the value between
     * them needs parsing or String.valueOf.
     */
    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}
