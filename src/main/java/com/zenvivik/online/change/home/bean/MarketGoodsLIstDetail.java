/*
 * Describes one market entry: its id, name, image address, type, coordinates, office hours,
 * address, building area and a numeric serverNumStr. Fields are public, and each also has a getter
 * and setter that read or write it directly. Both ways of access share the same state, and neither
 * validates input.
 */
package com.zenvivik.online.change.home.bean;

import java.io.Serializable;

public class MarketGoodsLIstDetail implements Serializable {
    public String marketId;
    public String marketName;
    public String marketImgUrl;
    /**
     * serverNumStr holds a double, not text, and reads 0.0 when unset.
     */
    public double serverNumStr;
    /**
     * The coordinates marketLongtidute and recordLatidute are stored as strings and never parsed
     * here. A caller needing numbers must convert them and handle null or malformed text itself.
     */
    public String marketLongtidute;
    /**
     * buildArea is an int, so an unset value reads 0, the same as a real zero.
     */
    public int buildArea;
    public String marketType;
    public String recordLatidute;
    /**
     * Office hours are two free strings; nothing checks their format or that the start comes
     * before the end.
     */
    public String marketOfficeHourEnd;
    public String marketOfficeHourStart;
    public String areaAddress;
    /**
     * marketTypeName sits beside marketType with no link between them, so setting one leaves the
     * other as it was.
     */
    public String marketTypeName ;

    public String getMarketTypeName() {
        return marketTypeName;
    }

    public void setMarketTypeName(String marketTypeName) {
        this.marketTypeName = marketTypeName;
    }

    public String getMarketImgUrl() {
        return marketImgUrl;
    }

    public void setMarketImgUrl(String marketImgUrl) {
        this.marketImgUrl = marketImgUrl;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getRecordLatidute() {
        return recordLatidute;
    }

    public void setRecordLatidute(String recordLatidute) {
        this.recordLatidute = recordLatidute;
    }

    public String getMarketLongtidute() {
        return marketLongtidute;
    }

    public void setMarketLongtidute(String marketLongtidute) {
        this.marketLongtidute = marketLongtidute;
    }

    public int getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(int buildArea) {
        this.buildArea = buildArea;
    }

    public double getServerNumStr() {
        return serverNumStr;
    }

    public void setServerNumStr(double serverNumStr) {
        this.serverNumStr = serverNumStr;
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
