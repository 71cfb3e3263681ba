/*
 * Static helpers for runtime permissions: one filters the given permissions down to those not yet
 * granted to the activity, the other reports whether the device runs Android 6.0 (API 23) or
 * later.
 */
package com.zenvivik.online.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * 返回未被授予的权限
     */
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        // Null varargs yield an empty list, and the input's order and duplicates are kept.
        if (permissions != null) {
            for (String permission : permissions) {
                int result = ContextCompat.checkSelfPermission(activity, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        }
        return deniedPermissions;
    }

    /**
     * 是否高于6.0
     * @return
     */
    public static boolean isUpAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
