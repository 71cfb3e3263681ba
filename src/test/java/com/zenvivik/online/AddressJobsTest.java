/*
 * Tests the shipping-address screens: listing the seeded member's addresses, adding and editing
 * one through the map picker, making one the default, deleting it, and the address form's
 * refusals. A geocoder shadow, enabled for the whole class, names every point PLACE, and
 * placeDevice gives the location manager the point (LNG, LAT), so pickPoint can take the located
 * point into the form. After each action the tests compare the list's text with the server store's
 * address records read through held(). placeDevice, pickPoint and the constants are also used by
 * the registration test in AccountJobsTest.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvivik.online.change.activity.JingWeiBaiDuActivity;
import com.zenvivik.online.server.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.zenvivik.online.AccountJobsTest.back;
import static com.zenvivik.online.AccountJobsTest.next;
import static com.zenvivik.online.AccountJobsTest.press;
import static com.zenvivik.online.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shipping addresses — list, add and edit with the map picker, default, delete. */
@Config(shadows = AddressJobsTest.PlaceGeocoder.class)
public class AddressJobsTest extends JobBase {

    /**
     * Tests compare stored addrLatidute, addrLongtidute and a nearby-store request's
     * storeLongitude with String.valueOf of these exact numbers.
     */
    static final double LNG = 116.6601, LAT = 40.1401;
    static final String PLACE = "北京市顺义区站前街9号";

    /** Puts the device at (LNG, LAT), where the geocoder answers PLACE. */
    static void placeDevice() {
        // simulateLocation hands this position, stamped with the current time, to the GPS provider
        // of the application's LocationManager.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(LNG);
        here.setLatitude(LAT);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(here);
    }

    /** The device's geocoder (use with @Config(shadows = ...)): every point is at PLACE. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Ignores the coordinates and maxResults and always returns one Chinese-locale address
         * whose first line is PLACE.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("北京市");
            a.setAddressLine(0, PLACE);
            return Collections.singletonList(a);
        }
    }

    /** On the address form: opens the map picker, takes the located point and comes back. */
    static void pickPoint(Activity form) {
        // The map picker is opened for a result. Its confirm button must finish it, and the
        // returned point fills the return-address field with PLACE.
        tap(form, R.id.layout_jw);
        Activity map = next(form);
        assertEquals(JingWeiBaiDuActivity.class, map.getClass());
        tap(map, R.id.other_btn);
        back(form, map);
        assertEquals(PLACE, text(form, R.id.etxt_return_address));
        assertEquals("查看已选位置", text(form, R.id.tv_location));
    }

    /** Taps {@code child} on the list row of the address whose consignee is {@code name}. */
    static void row(Activity list, String name, int child) {
        // Lays the list out in a 1080 by 4000 frame first so rows below the first screen exist as
        // child views. Rows are matched on the consignee text, and the first match wins.
        RecyclerView rv = list.findViewById(R.id.recycleView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.txt_name)).getText().toString())) {
                item.findViewById(child).performClick();
                settle();
                return;
            }
        }
        // When no row matches, the error message lists the list's texts.
        throw new AssertionError("no row for " + name + " in\n" + texts(rv));
    }

    /** The seeded member's addresses on the server. */
    static List<JsonObject> held() {
        // memberId elements are compared with JsonElement.equals, so a number and a string of the
        // same digits would not match.
        List<JsonObject> l = new ArrayList<>();
        JsonElement id = ShopServer.store().memberByMobile(ShopServer.MEMBER_MOBILE).get("memberId");
        for (JsonObject a : ShopServer.store().addresses) {
            if (id.equals(a.get("memberId"))) {
                l.add(a);
            }
        }
        return l;
    }

    /**
     * Returns the first held address whose trueName matches, or null when none does; callers use
     * the null to prove a deletion.
     */
    static JsonObject held(String name) {
        for (JsonObject a : held()) {
            if (name.equals(a.get("trueName").getAsString())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void manageAddressesAddEditDefaultDelete() {
        // The seeded list already shows 张三's address, so after adding 李四 the member holds two.
        loginMember();
        placeDevice();
        AccountManagerActivity am = start(AccountManagerActivity.class);
        tap(am, R.id.address_layout);
        Activity list = follow(am);
        assertEquals(AddressManagerActivity.class, list.getClass());
        settle();
        assertTrue(texts(list.findViewById(R.id.recycleView)), texts(list.findViewById(R.id.recycleView)).contains("府前街8号院府前街8号院3-201"));

        tap(list, R.id.address_add);
        Activity form = next(list);
        type(form, R.id.etxt_username, "李四");
        type(form, R.id.etxt_mobile, "13911112222");
        pickPoint(form);
        type(form, R.id.etxt_address, "5号楼");
        tap(form, R.id.btn_save);
        assertEquals(form.getString(R.string.successfully_modified), toast());
        back(list, form);
        String shown = texts(list.findViewById(R.id.recycleView));
        // The list masks the middle of the mobile, 13911112222 showing as 139****2222, and joins
        // the picked place with the detail text.
        assertTrue(shown, shown.contains("李四") && shown.contains("139****2222") && shown.contains(PLACE + "5号楼"));
        JsonObject added = held("李四");
        // A new address is not the default; isDefault becomes 1 only after the set-default tap on
        // its row.
        assertEquals("0", added.get("isDefault").getAsString());
        assertEquals(String.valueOf(LAT), added.get("addrLatidute").getAsString());

        // added is still the record found before the edit, and the renamed trueName is read
        // through it while the count stays at 2.
        row(list, "李四", R.id.txt_edit);
        form = next(list);
        assertEquals("李四", text(form, R.id.etxt_username));
        type(form, R.id.etxt_username, "李小四");
        tap(form, R.id.btn_save);
        back(list, form);
        assertEquals("李小四", added.get("trueName").getAsString());
        assertEquals(2, held().size());

        row(list, "李小四", R.id.txt_is_default);
        assertEquals(list.getString(R.string.set_success), toast());
        assertEquals("1", added.get("isDefault").getAsString());
        // A MainActivity started after the default change must show the new default address in its
        // header and send its longitude in the nearby-store request.
        MainActivity main = start(MainActivity.class, new Intent(list, MainActivity.class).putExtra("isFirst", false));
        settle();
        assertEquals("派送至：" + PLACE + "5号楼", text(main, R.id.textView10));
        assertEquals(String.valueOf(LNG), ShopServer.store().lastRequest("storeapi/storeSearchNear").get("storeLongitude"));

        // Deleting the default after the confirm dialog makes 张三 the default again and removes the
        // row from the list.
        row(list, "李小四", R.id.txt_delete);
        press(list.getString(R.string.make_sure));
        assertEquals(list.getString(R.string.delete_success), toast());
        assertNull(held("李小四"));
        assertEquals("1", held("张三").get("isDefault").getAsString());
        assertFalse(texts(list.findViewById(R.id.recycleView)).contains("李小四"));
    }

    @Test
    public void addressFormRefusesIllegalMobileAndMissingPoint() {
        // An edit with mobile 123 is refused and the stored mobPhone is unchanged. A new address
        // typed by hand without a map point is refused before anything is stored.
        loginMember();
        AddressManagerActivity list = start(AddressManagerActivity.class);
        settle();
        row(list, "张三", R.id.txt_edit);
        Activity form = next(list);
        type(form, R.id.etxt_mobile, "123");
        tap(form, R.id.btn_save);
        assertEquals(form.getString(R.string.phone_not_legitimate), toast());
        assertFalse(form.isFinishing());
        assertEquals("13800000000", held("张三").get("mobPhone").getAsString());

        tap(list, R.id.address_add);
        form = next(list);
        type(form, R.id.etxt_username, "李四");
        type(form, R.id.etxt_mobile, "13911112222");
        type(form, R.id.etxt_return_address, "站前街");
        type(form, R.id.etxt_address, "5号楼");
        tap(form, R.id.btn_save);
        assertEquals("请选择地理位置", toast());
        assertFalse(form.isFinishing());
        assertEquals(1, held().size());

        // Placing the device lets pickPoint succeed on the same open form, so only the empty
        // detail is left to be refused.
        placeDevice();
        pickPoint(form);
        type(form, R.id.etxt_address, "");                                  // refused by the server
        tap(form, R.id.btn_save);
        assertEquals("请输入详细地址", toast());
        assertFalse(form.isFinishing());
        assertEquals(1, held().size());
    }
}
