/*
 * Covers app start. The splash leads to the guide on a first run or to MainActivity on later runs,
 * and the newbie guide dialog sends a guest to log in. Two back presses are needed to leave, and a
 * newer server version is offered and downloaded. splashThenNext advances the clock past the
 * splash delay, checks that the splash is finishing, and starts whatever it asked for.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvivik.online.ApkUpdateUtils.ApkUpdateUtil;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, guide on the first run, main with its four tabs, back twice to leave. */
public class LaunchTest extends JobBase {

    private Activity splashThenNext() {
        WelcomeActivity splash = start(WelcomeActivity.class);
        // Moves the clock on 3 seconds so the splash's delayed hand-off runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return follow(splash);
    }

    /** The shown update dialog, or null. */
    private static Dialog updateDialog() {
        // The update dialog is recognised as a showing dialog that contains R.id.dialog_message.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.dialog_message) != null) return d;
        return null;
    }

    @Test
    public void firstRunShowsGuideThenMain() {
        Activity guide = splashThenNext();
        assertEquals(GuideActivity.class, guide.getClass());
        // The guide's button clears the first-run flag and starts MainActivity.
        click(guide, R.id.other_btn);
        assertFalse(SystemEnv.isFirstRun());
        MainActivity main = (MainActivity) follow(guide);

        // the first start asks the update server once the permissions are granted
        assertEquals("online", ShopServer.store().lastRequest("vendorClient/apk/checkApkVer").get("codeName"));
        // On this run the seeded version record brings no update dialog.
        assertNull(updateDialog());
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

        // The first back press only shows the toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit_the_program), toast());
        assertFalse(main.isFinishing());
        settle(); // the code takes a gap of exactly 0 ms as a first press
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndItsButtonDownloadsIt() throws Exception {
        // Raises the "online" record to version 1.1 and puts a file at its url, and mounts
        // external storage so the download has somewhere to write.
        JsonObject latest = Store.byId(ShopServer.store().apkVersions, "codeName", "online");
        latest.addProperty("versionName", "1.1");
        latest.addProperty("describe", "1.1：新增拼购");
        latest.addProperty("url", "/upload/online-1.1.apk");
        byte[] apk = "online 1.1".getBytes("UTF-8");
        ShopServer.store().uploads.put("/upload/online-1.1.apk", apk);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SystemEnv.setFirstRun(false);
        splashThenNext();
        Dialog update = updateDialog();
        assertEquals("1.1：新增拼购", ((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
        update.findViewById(R.id.dwonload_btn).performClick();
        settle();
        // The version check reports the installed versionName "1.0".
        assertEquals("1.0", ShopServer.store().lastRequest("vendorClient/apk/checkApkVer").get("versionName"));
        // The download must write exactly the served bytes into ApkUpdateUtil.getPath(), under the
        // file name taken from the url.
        assertArrayEquals(apk, Files.readAllBytes(new File(ApkUpdateUtil.getPath(), "online-1.1.apk").toPath()));
    }
}
