/*
 * Keeps one boolean per screen class name in the private "guide" preference file; a screen that
 * was never marked reads as not guided.
 */
package com.zenvivik.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per screen class name, that its one-time guide overlay has been seen.
 */
public class MyPreferences {

    private static final String NAME = "guide";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean activityIsGuided(Context context, String className) {
        return sp(context).getBoolean(className, false);
    }

    /**
     * apply updates the in-memory value at once and writes the file in the background.
     */
    public static void setIsGuided(Context context, String className) {
        sp(context).edit().putBoolean(className, true).apply();
    }
}
