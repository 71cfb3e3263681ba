/*
 * Order submission data: cart shops, addresses, coupon count, member balance string, and a map
 * from string keys to ShopActivityMemberCoupon lists. Its getters return the fields themselves, so
 * changes to a returned list show in this object.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderSubTo implements Serializable {
    public List<SC_Shop> cartVoList;

    public List<Address> addressList;

    public int couponCount;

    public String memberAvailable;

    public Map<String, List<ShopActivityMemberCoupon>> couponMemberMap;

    public List<Address> getAddressList() {
        return addressList;
    }

    public List<SC_Shop> getCartVoList() {
        return cartVoList;
    }

    public String getMemberAvailable() {
        return memberAvailable;
    }
}
