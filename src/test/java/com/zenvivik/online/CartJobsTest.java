package com.zenvivik.online;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvivik.online.server.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CartJobsTest extends JobBase {

    static void line(String cartId, String specId, String goodsId, String storeId, int count) {
        JsonObject c = JsonParser.parseString("{\"cartId\":\"" + cartId + "\",\"memberId\":\"1\",\"goodsId\":\"" + goodsId
                + "\",\"specId\":\"" + specId + "\",\"storeId\":\"" + storeId + "\",\"count\":" + count
                + ",\"isCheck\":1,\"activityType\":\"\",\"buyNow\":0}").getAsJsonObject();
        ShopServer.store().cart.add(c);
    }

    static Fragment cartTab(MainActivity main) {
        click(main, R.id.radioShopping);
        return main.getSupportFragmentManager().findFragmentByTag("shopcart");
    }

    @Test
    public void explore() {
        loginMember();
        line("c1", "p1", "g1", "s1", 2);
        line("c2", "p3", "g2", "s1", 1);
        line("c3", "p6", "g4", "s2", 1);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false));
        Fragment f = cartTab(main);
        System.out.println("CART>>\n" + texts(f.getView()) + "<<TOAST " + toast());
    }
}
