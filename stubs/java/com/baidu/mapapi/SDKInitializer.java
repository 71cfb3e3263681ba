/*
 * Stand-in for the Baidu map SDK's initializer: there is no map engine to start, so initialize
 * does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
