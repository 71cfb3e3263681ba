package com.zenvivik.online.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * App and link checks.
 */
public class AppUtils {

    /** True for a full http(s) address, false for a server-relative path. */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** True if the app with this package name is installed. */
    public static boolean isExistApp(Activity activity, String packageName) {
        // getPackageInfo throws NameNotFoundException when no app has this package name.
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
