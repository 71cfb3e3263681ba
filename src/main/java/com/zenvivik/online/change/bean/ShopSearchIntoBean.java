/*
 * Search result row that combines a store with the market it belongs to, with private fields
 * behind plain getters and setters that store values unchecked. Store and market each have their
 * own id, name-related fields and opening hours. The Strings read null, the ints 0 and distance
 * null until set.
 */
package com.zenvivik.online.change.bean;

/*
商城搜索

 */
public class ShopSearchIntoBean {
    /**
     * Both marketId and storeId are kept, so one row can be linked to either the market or the
     * store.
     */
    private String marketId;
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String marketName;
    /**
     * Per-capita price is an int, unlike the String and double prices in the goods beans, so
     * fractional amounts cannot be held.
     */
    private int percapita;         //人均价格

    /**
     * An int count defaulting to 0, which cannot be told apart from a store that really has no
     * goods.
     */
    private int storeGoodsCount;

    private String marketSubInfo;
    /**
     * Market hours are separate from the store hours on the next lines, and each pair is set on
     * its own.
     */
    private String marketOfficeHourStart;
    private String marketOfficeHourEnd;
    /**
     * Store opening hours, kept as Strings apart from the market hours above.
     */
    private String storeOfficeHourStart;
    private String storeOfficeHourEnd;
    /**
     * A boxed Double that stays null until set; unboxing getDistance() into a double then throws
     * NullPointerException.
     */
    private Double distance;
    private String marketImgUrl;
    private String areaAddress;
    private String storeTel;
    private String storeAddress;

    /**
     * Held as an int rather than a boolean, so it defaults to 0 and any value passes through
     * unchanged.
     */
    private int storeCollect;       //是否收藏
    /**
     * Sales count as an int defaulting to 0, apart from storeGoodsCount.
     */
    private int storeSales;

    /**
     * The accessors are not in field order, but each pair reads and writes only its own field.
     */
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

    public String getStoreOfficeHourStart() {
        return storeOfficeHourStart;
    }

    public void setStoreOfficeHourStart(String storeOfficeHourStart) {
        this.storeOfficeHourStart = storeOfficeHourStart;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketSubInfo() {
        return marketSubInfo;
    }

    public void setMarketSubInfo(String marketSubInfo) {
        this.marketSubInfo = marketSubInfo;
    }

    public String getMarketOfficeHourStart() {
        return marketOfficeHourStart;
    }

    public void setMarketOfficeHourStart(String marketOfficeHourStart) {
        this.marketOfficeHourStart = marketOfficeHourStart;
    }

    public String getMarketOfficeHourEnd() {
        return marketOfficeHourEnd;
    }

    public void setMarketOfficeHourEnd(String marketOfficeHourEnd) {
        this.marketOfficeHourEnd = marketOfficeHourEnd;
    }

    /**
     * Returns the boxed value as stored, null included.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getMarketImgUrl() {
        return marketImgUrl;
    }

    public void setMarketImgUrl(String marketImgUrl) {
        this.marketImgUrl = marketImgUrl;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }
}
