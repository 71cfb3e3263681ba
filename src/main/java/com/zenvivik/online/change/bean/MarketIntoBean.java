/*
 * Market entry with private fields behind plain getters and setters that store values unchecked.
 * Opening hours and coordinates are Strings, and distance is a boxed Double. It carries the same
 * fields as SpecialtyIntoBean.
 */
package com.zenvivik.online.change.bean;

/*
超市
 */
public class MarketIntoBean {
    private String marketId;
    private String areaAddress;

    private String marketName;
    private String marketSubInfo;
    /**
     * Opening and closing hours are Strings, so comparing them against a clock means parsing
     * first.
     */
    private String marketOfficeHourStart;
    private String marketOfficeHourEnd;
    /**
     * A boxed Double stays null until set; assigning getDistance() to a primitive double then
     * throws NullPointerException.
     */
    private Double distance;
    private String marketImgUrl;
    //地址经度
    private String marketLongtidute;
    //地址纬度
    private String recordLatidute;

    /**
     * Longitude and latitude are Strings named marketLongtidute and recordLatidute, and the
     * accessor names follow those spellings. Parse them before using them in any distance math.
     */
    public String getMarketLongtidute() {
        return marketLongtidute;
    }

    public void setMarketLongtidute(String marketLongtidute) {
        this.marketLongtidute = marketLongtidute;
    }

    public String getRecordLatidute() {
        return recordLatidute;
    }

    public void setRecordLatidute(String recordLatidute) {
        this.recordLatidute = recordLatidute;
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
