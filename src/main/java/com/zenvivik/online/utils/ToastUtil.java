/*
 * Keeps one shared instance whose toast field holds the toast on screen. showToast hands each
 * message to show on the main thread, and show cancels the previous toast before showing the new
 * one.
 */
package com.zenvivik.online.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvivik.online.MyApp;

/**
 * Shows short toasts on the application context; a new message replaces the one on screen.
 * May be called from any thread.
 */
public class ToastUtil {

    private static ToastUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    /**
     * Synchronized so that threads calling at the same time get the same lazily created instance.
     */
    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showToast(int resId) {
        showToast(MyApp.instance.getString(resId));
    }

    public void showToast(final String msg) {
        // Off the main thread the message is posted to the main looper, so toast is only read and
        // written on that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }

    private void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApp.instance, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
