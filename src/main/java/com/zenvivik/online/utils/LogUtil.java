/*
 * Sends debug and error messages to the Android log; String.valueOf writes a null message as
 * "null".
 */
package com.zenvivik.online.utils;

import android.util.Log;

/**
 * Log shortcuts under one tag.
 */
public class LogUtil {

    private static final String TAG = "zenvivik";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
