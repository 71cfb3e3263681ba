/*
 * Stand-in for xUtils 2's com.lidroid.xutils.util.LogUtils:
 * a small working replacement written from this app's callers (the APK update helpers).
 */
package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Info logging under the calling class's simple name.
 */
public class LogUtils {

    public static boolean allowI = true;

    private LogUtils() {
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // The tag is the class name only; xUtils also adds method and line.
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            int dot = cls.lastIndexOf('.');
            return dot >= 0 ? cls.substring(dot + 1) : cls;
        }
        return "xUtils";
    }

    public static void i(String content) {
        if (allowI) {
            Log.i(callerTag(), content == null ? "null" : content);
        }
    }
}
