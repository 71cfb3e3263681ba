/*
 * Holds one store's listing data: name, percapita, phone, goods count, favourite count, sales,
 * address, logo, distance, opening and closing times, and id. Every member is a plain getter or
 * setter with no checks or conversion. VegetableShopBean uses this class as the element type of
 * its data list.
 */
package com.zenvivik.online.change.bean;

public class VegetableIntoBean {
    private String storeName;
    /**
     * Primitive int, so it reads 0 when it was never set, as do the other int counts.
     */
    private int percapita;
    private String storeTel;
    private int storeGoodsCount;
    /*收藏次数*/
    private int storeCollect;
    /*销量*/
    private int storeSales;
    /*地址*/
    private String storeAddress;
    /*商铺logo*/
    private String storeLogo;
    //距离
    private Double distance;
    //开门时间
    private String storeOfficeHourStart;
    //打烊时间
    private String storeOfficeHourEnd;
    //商铺id
    private String storeId;

    public String getStoreOfficeHourEnd() {
        return storeOfficeHourEnd;
    }

    public void setStoreOfficeHourEnd(String storeOfficeHourEnd) {
        this.storeOfficeHourEnd = storeOfficeHourEnd;
    }

    public int getStoreGoodsCount() {
        return storeGoodsCount;
    }

    public void setStoreGoodsCount(int storeGoodsCount) {
        this.storeGoodsCount = storeGoodsCount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getPercapita() {
        return percapita;
    }

    public void setPercapita(int percapita) {
        this.percapita = percapita;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public int getStoreCollect() {
        return storeCollect;
    }

    public void setStoreCollect(int storeCollect) {
        this.storeCollect = storeCollect;
    }

    public int getStoreSales() {
        return storeSales;
    }

    public void setStoreSales(int storeSales) {
        this.storeSales = storeSales;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    /**
     * Boxed Double, so this can return null; assigning it to a primitive double would then throw a
     * NullPointerException.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getStoreOfficeHourStart() {
        return storeOfficeHourStart;
    }

    public void setStoreOfficeHourStart(String storeOfficeHourStart) {
        this.storeOfficeHourStart = storeOfficeHourStart;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
