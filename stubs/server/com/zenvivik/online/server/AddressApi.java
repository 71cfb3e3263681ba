// Stand-in shop server (test code): shipping addresses — list (default first), save (insert
// when addressId is empty, else update), delete, make default. Exactly one address of a member
// is the default while it has any.
package com.zenvivik.online.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AddressApi extends Api {
    private static final String[] FIELDS = {"trueName", "mobPhone", "provinceId", "cityId", "areaId", "areaInfo", "address",
            "mapAddress", "addrLongtidute", "addrLatidute", "zipCode", "telPhone"};

    private AddressApi() {
    }

    static List<JsonObject> of(Store s, String mid) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject def = s.defaultAddress(mid);
        if (def != null) l.add(def);
        for (JsonObject a : s.addresses) if (mid.equals(s(a, "memberId")) && a != def) l.add(a);
        return l;
    }

    private static void makeDefault(Store s, String mid, JsonObject a) {
        for (JsonObject x : s.addresses) if (mid.equals(s(x, "memberId"))) x.addProperty("isDefault", x == a ? "1" : "0");
    }

    /** Inserts or updates (addressId given) an address of member mid from the request fields. */
    static JsonObject save(Store s, String mid, Req q, String isDefault) {
        JsonObject a = Store.byId(s.addresses, "addressId", q.p("addressId"));
        if (a == null || !mid.equals(s(a, "memberId"))) {
            a = o("addressId", s.nextId(), "memberId", mid, "isDefault", "0");
            s.addresses.add(a);
        }
        for (String k : FIELDS) if (q.p.containsKey(k)) a.addProperty(k, q.p(k));
        if ("1".equals(isDefault) || s.defaultAddress(mid) == null || !"1".equals(s(s.defaultAddress(mid), "isDefault")))
            makeDefault(s, mid, a);
        return a;
    }

    static void init() {
        member("address/api/addressList", q -> ok(list(of(q.s, q.mid()))));
        member("address/api/saveAddress", q -> {
            if (!q.p("addressId").isEmpty() && Store.byId(q.s.addresses, "addressId", q.p("addressId")) == null)
                return fail("地址不存在");
            if (q.p("trueName").isEmpty()) return fail("请输入收货人姓名");
            if (!q.p("mobPhone").matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (q.p("address").isEmpty()) return fail("请输入详细地址");
            save(q.s, q.mid(), q, q.p("isDefault"));
            return done("保存成功");
        });
        member("address/api/delAddress", q -> {
            JsonObject a = own(q, q.s.addresses, "addressId");
            if (a == null) return fail("地址不存在");
            q.s.addresses.remove(a);
            JsonObject next = q.s.defaultAddress(q.mid());
            if (next != null) makeDefault(q.s, q.mid(), next);
            return done("删除成功");
        });
        member("address/api/updateAddressDef", q -> {
            JsonObject a = own(q, q.s.addresses, "addressId");
            if (a == null) return fail("地址不存在");
            makeDefault(q.s, q.mid(), a);
            return done("设置成功");
        });
    }
}
