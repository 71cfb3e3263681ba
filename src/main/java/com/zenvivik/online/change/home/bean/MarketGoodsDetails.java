/*
 * Describes one goods entry carrying identifiers, names, prices, body text and a list of
 * TypeAndValue items. Every field is public, and most also have a getter and setter, so code may
 * read or write the same state either way. The setters store values exactly as given, with no
 * checks. goodsCommend, promotionTypeName and unit have no accessors and can be reached only as
 * fields.
 */
package com.zenvivik.online.change.home.bean;

import java.io.Serializable;
import java.util.List;

public class MarketGoodsDetails implements Serializable {
    public String goodsImage  ;
    public String goodsName ;
    public String gcId  ;
    public String url  ;
    /**
     * goodsPrice and yesterdayGoodsPrice are strings while currentGoodsPrice is a double, and none
     * is derived from another here. A caller changing one price must set the others itself.
     * currentGoodsPrice reads 0.0 when unset.
     */
    public String goodsPrice  ;
    public double currentGoodsPrice  ;
    /**
     * storeId, areaId, marketId, provinceId and cityId are all kept as strings. Numeric
     * identifiers therefore compare as text, so "10" sorts before "9", and equality needs equals
     * rather than ==.
     */
    public String storeId  ;
    public String areaId  ;
    public String marketName  ;
    public String marketId  ;
    public String provinceId ;
    public String storeName  ;
    public String libraryGoodsId  ;
    public String cityId  ;
    public String gcName  ;
    public String typeId  ;
    public String goodsBody  ;
    /**
     * mobileBody is a mutable list whose reference setMobileBody and getMobileBody pass in and out
     * unchanged. Edits made through any holder of that reference change what this object holds. It
     * is null until set.
     */
    public List<TypeAndValue>  mobileBody ;
    public String yesterdayGoodsPrice  ;
    public String goodsCommend  ;
    public String promotionTypeName;
    public String unit;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<TypeAndValue> getMobileBody() {
        return mobileBody;
    }

    public void setMobileBody(List<TypeAndValue> mobileBody) {
        this.mobileBody = mobileBody;
    }

    public String getYesterdayGoodsPrice() {
        return yesterdayGoodsPrice;
    }

    public void setYesterdayGoodsPrice(String yesterdayGoodsPrice) {
        this.yesterdayGoodsPrice = yesterdayGoodsPrice;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getLibraryGoodsId() {
        return libraryGoodsId;
    }

    public void setLibraryGoodsId(String libraryGoodsId) {
        this.libraryGoodsId = libraryGoodsId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getGcName() {
        return gcName;
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public double getCurrentGoodsPrice() {
        return currentGoodsPrice;
    }

    public void setCurrentGoodsPrice(double currentGoodsPrice) {
        this.currentGoodsPrice = currentGoodsPrice;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsBody() {
        return goodsBody;
    }

    public void setGoodsBody(String goodsBody) {
        this.goodsBody = goodsBody;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
