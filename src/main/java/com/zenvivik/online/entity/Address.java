/*
 * Serializable address record whose public string fields cover ids, recipient, phones, a default
 * flag, zip code, map text and coordinates.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Address implements Serializable {
    public String addressId;
    public String cityId;
    public String areaId;
    public String provinceId;
    public String trueName;
    public String areaInfo;
    public String address;
    public String mobPhone;
    public String isDefault;
    public String zipCode;
    public String telPhone;
    public String addrLongtidute;
    public String addrLatidute;
    public String mapAddress;
    /**
     * Only addrLatidute and addrLongtidute have both a getter and a setter, and cityId and
     * addressId have getters only, so every other field is read and written directly.
     */
    public String getAddrLatidute() {
        return addrLatidute;
    }

    public void setAddrLatidute(String addrLatidute) {
        this.addrLatidute = addrLatidute;
    }
    public String getAddrLongtidute() {
        return addrLongtidute;
    }

    public void setAddrLongtidute(String addrLongtidute) {
        this.addrLongtidute = addrLongtidute;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAddressId() {
        return addressId;
    }
}
