package com.zenvivik.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store (SharedPreferences "zenvivik"): login token and code, cart count,
 * location, flags. A missing string reads as "", a missing flag as false.
 */
public class SpUtil {

    private static final String NAME = "zenvivik";
    private static SpUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private SpUtil(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtil getInstance(Context context) {
        // Rebuilt when the application context changes.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SpUtil(context);
        }
        return instance;
    }

    public void setValue(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key) {
        // A missing key reads as "", so callers test for emptiness rather than null.
        return sp.getString(key, "");
    }

    public boolean getBoolValue(String key) {
        return sp.getBoolean(key, false);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
