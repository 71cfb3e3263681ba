/*
 * Reads a whole asset file as UTF-8 text and returns an empty string when opening or reading it
 * fails.
 */
package com.zenvivik.online.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bundled settings files.
 */
public class SettingUtils {

    /** The text (UTF-8) of an asset file, or "" if it cannot be read. */
    public static String getFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, so the asset's size need not be known
            // in advance.
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding all the bytes at once keeps a multibyte character that spans two chunks
            // intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("getFromAssets " + fileName + ": " + e);
            return "";
        } finally {
            // in stays null when open threw, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
