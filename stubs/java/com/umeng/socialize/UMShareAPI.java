/*
 * Stand-in for the Umeng share SDK's login entry: no WeChat/QQ/Weibo app is installed here, so
 * doOauthVerify and getPlatformInfo report onError on the main looper. Only a test can put a
 * platform account in place (installForTest); then authorising completes and the profile is that
 * test's map.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> installed = new EnumMap<>(SHARE_MEDIA.class);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test only: makes the platform's app count as installed and signed in with this profile. */
    public static synchronized void installForTest(SHARE_MEDIA platform, Map<String, String> profile) {
        installed.put(platform, new HashMap<>(profile));
    }

    /** Test only: back to no platform apps installed. */
    public static synchronized void uninstallAllForTest() {
        installed.clear();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /** Nothing was started for a result, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = installed.containsKey(platform) ? new HashMap<>(installed.get(platform)) : null;
        }
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onError(platform, action, new IllegalStateException(platform + " 客户端未安装"));
                } else {
                    listener.onComplete(platform, action, profile);
                }
            }
        });
    }
}
