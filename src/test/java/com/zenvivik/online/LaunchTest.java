package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.zenvivik.online.server.ShopServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: splash, guide on the first run, main with its four tabs, back twice to leave. */
public class LaunchTest extends JobBase {

    private Activity splashThenNext() {
        WelcomeActivity splash = start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return follow(splash);
    }

    @Test
    public void firstRunShowsGuideThenMain() {
        Activity guide = splashThenNext();
        assertEquals(GuideActivity.class, guide.getClass());
        click(guide, R.id.other_btn);
        assertFalse(SystemEnv.isFirstRun());
        MainActivity main = (MainActivity) follow(guide);

        // the first start asks the update server once the permissions are granted
        assertEquals("online", ShopServer.store().lastRequest("vendorClient/apk/checkApkVer").get("codeName"));
        // the newbie guide dialog: a guest is sent to log in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog guideDialog = ShadowDialog.getLatestDialog();
        assertTrue(guideDialog.isShowing());
        guideDialog.findViewById(R.id.tv_add).performClick();
        assertEquals(LoginActivity.class, follow(main).getClass());
    }

    @Test
    public void laterRunOpensHomeTabAndBackTwiceLeaves() {
        SystemEnv.setFirstRun(false);
        MainActivity main = (MainActivity) splashThenNext();
        assertTrue(main.homeFragment.isVisible());
        String home = texts(main.homeFragment.getView());
        assertTrue(home, home.contains("鲜菜小铺"));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit_the_program), toast());
        assertFalse(main.isFinishing());
        settle(); // the code takes a gap of exactly 0 ms as a first press
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
