/*
 * Starts the app from WelcomeActivity and waits out the splash delay. It takes the guide if it
 * appears, then taps each bottom tab of the next screen. For every step, show prints the window's
 * texts and draws the decor view into a PNG named by its step under target/screens.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the manifest's launcher activity against the stand-in server,
 * lets the splash pass, follows the app to MainActivity, shows each tab, prints its texts and
 * writes a PNG of each screen under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends JobBase {

    @Test
    public void run() throws IOException {
        Activity screen = start(WelcomeActivity.class);
        show(screen, "1-welcome");
        // Advances the main looper by 3 seconds so that the welcome screen's delayed hand-off
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = follow(screen);
        // The guide screen appears only on some launches, so it is handled only when it is what
        // follows.
        if (screen instanceof GuideActivity) {
            show(screen, "2-guide");
            click(screen, R.id.other_btn);
            screen = follow(screen);
        }
        int[] tabs = {R.id.radioMain, R.id.radioClassify, R.id.radioShopping, R.id.radioMine};
        String[] names = {"3-home", "4-orders", "5-cart", "6-mine"};
        for (int i = 0; i < tabs.length; i++) {
            click(screen, tabs[i]);
            show(screen, names[i]);
        }
    }

    private static void show(Activity a, String name) throws IOException {
        View root = a.getWindow().getDecorView();
        System.out.println("==== " + name + " (" + a.getClass().getSimpleName() + ")\n" + texts(root));
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid-out root still gets a
        // 1×1 image.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
