package com.zenvivik.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvivik.online.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects and string lists kept as Gson JSON in SharedPreferences ("preference"), e.g. the
 * logged-in member under "user" and the search history under "history".
 */
public class PreferenceUtil {

    private static final String NAME = "preference";

    private static SharedPreferences sp() {
        // Needs MyApp.instance to be set; if it is null, this throws NullPointerException.
        return MyApp.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(Object object, String key) {
        // Saving null stores the JSON text "null", which find reads back as null.
        sp().edit().putString(key, new Gson().toJson(object)).apply();
    }

    /** The object saved under key, or null. */
    public static <T> T find(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        // Stored JSON that does not fit cls makes fromJson throw JsonSyntaxException.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public static void saveList(List<String> list, String key) {
        sp().edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** The list saved under key; empty if none. */
    public static List<String> getList(String key) {
        String json = sp().getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // A stored "null" parses to null, so an empty list is returned instead.
        return list == null ? new ArrayList<String>() : list;
    }

    public static void deleteList(String key) {
        sp().edit().remove(key).apply();
    }
}
