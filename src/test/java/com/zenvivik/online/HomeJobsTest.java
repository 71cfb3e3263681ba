package com.zenvivik.online;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.widget.ObservableScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends JobBase {

    private static MainActivity main() {
        SystemEnv.setFirstRun(false);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false);
        MainActivity m = start(MainActivity.class, i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        return m;
    }

    @Test
    public void explore() {
        MainActivity m = main();
        View v = m.homeFragment.getView();
        System.out.println("HOME>>\n" + texts(v));
        System.out.println("REQ>> " + ShopServer.store().lastRequest("storeapi/storeSearchNear"));
        ObservableScrollView sv = v.findViewById(R.id.home_scroll);
        System.out.println("SV>> " + sv.getHeight() + " child " + sv.getChildAt(0).getHeight());
        ViewPager p = v.findViewById(R.id.ad_viewpager);
        System.out.println("PAGER>> " + p.getChildCount() + " " + p.getAdapter());
        sv.scrollTo(0, 100000);
        settle();
        System.out.println("REQ2>> " + ShopServer.store().lastRequest("storeapi/storeSearchNear") + " toast " + toast());
    }
}
