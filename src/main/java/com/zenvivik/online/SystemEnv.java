package com.zenvivik.online;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvivik.online.entity.City;
import com.zenvivik.online.entity.GoodsSpec;

import java.util.HashMap;
import java.util.List;

/**
 * App-wide settings kept in the default SharedPreferences: first run, the finished flag, the
 * remembered login (keys USER_NAME / PASSWORD, as BaseFragment.reLogin reads them) and the last
 * goods filter. The province tree is only cached in memory for the running process.
 */
public class SystemEnv {

    private static final String FIRST_RUN = "FIRST_RUN";
    private static final String FINISH = "FINISH";
    private static final String USER_NAME = "USER_NAME";
    private static final String PASSWORD = "PASSWORD";
    private static final String GOODS_FILTER = "GOODS_FILTER";

    /**
     * Held only in memory. It is null at process start and after a restart until saveAddress runs
     * again.
     */
    private static List<City> address;

    private static SharedPreferences sp() {
        // Needs MyApp.instance to be set before the first call.
        return PreferenceManager.getDefaultSharedPreferences(MyApp.instance);
    }

    /**
     * True until the guide has been passed once (see {@link #setFirstRun(boolean)}).
     */
    public static boolean isFirstRun() {
        return sp().getBoolean(FIRST_RUN, true);
    }

    public static void setFirstRun(boolean firstRun) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        sp().edit().putBoolean(FIRST_RUN, firstRun).apply();
    }

    /**
     * false while the app runs (set by the splash), true once it has been exited.
     */
    public static void setFinish(boolean finish) {
        sp().edit().putBoolean(FINISH, finish).apply();
    }

    public static void rememberUserNameAndPassword(String userName, String password) {
        sp().edit().putString(USER_NAME, userName).putString(PASSWORD, password).apply();
    }

    public static String getUserName() {
        // Returns "" when nothing was remembered.
        return sp().getString(USER_NAME, "");
    }

    public static List<City> getAddress() {
        return address;
    }

    public static void saveAddress(List<City> provinces) {
        address = provinces;
    }

    /**
     * The spec choices of the last confirmed goods filter, or null if none was saved.
     */
    public static HashMap<String, GoodsSpec> getGoodsFilter() {
        // The null default tells "never saved" apart from a saved empty map, which is stored as
        // "{}".
        String json = sp().getString(GOODS_FILTER, null);
        if (json == null) {
            return null;
        }
        // The TypeToken keeps the generic type, so the values come back as GoodsSpec objects and
        // not as plain JSON maps.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, GoodsSpec>>() {
        }.getType());
    }

    public static void saveGoodsFilter(HashMap<String, GoodsSpec> map) {
        sp().edit().putString(GOODS_FILTER, new Gson().toJson(map)).apply();
    }
}
