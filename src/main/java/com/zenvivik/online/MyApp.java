package com.zenvivik.online;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: keeps itself in {@link #instance} for helpers that take no Context
 * (NetWorkUtil, ToastUtil, UIUtil, SpUtil users) and starts Fresco for the SimpleDraweeViews.
 */
public class MyApp extends Application {

    public static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before Fresco starts. It stays null until onCreate, so helpers reading it
        // must not run earlier.
        instance = this;
        Fresco.initialize(this);
    }
}
