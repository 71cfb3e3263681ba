/*
 * Splash screen: it goes full screen, asks for location, storage and camera permissions, and after
 * 3 seconds opens GuideActivity on first run or MainActivity otherwise, then finishes itself. If
 * it is not the task root it finishes at once, so the app does not start a second splash over a
 * task that already exists. The Back key is swallowed while it shows.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.zenvivik.online.utils.StatusBarUtil;
import com.zenvivik.online.utils.permission.PermissionListener;
import com.zenvivik.online.utils.permission.XPermission;

/**
 * 启动页
 */

public class WelcomeActivity extends BaseActivity {

    /**
     * Request code passed with the location permission request below.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Despite its name, this array holds the two location permissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"

    };


    @Override
    public int getLayoutId() {
        return R.layout.welcome_activity;
    }

    /**
     * 检查是否已有精确定位权限，没有则申请定位权限
     *
     * @param activity 需要查看权限的Activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only fine location is checked; if it is missing, both location permissions are requested
        // together.
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有定位权限，去申请，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    public void initData() {
        // onSucceed is empty, so the result does not gate navigation; the 3-second timer starts
        // whether or not the permissions are granted.
        new XPermission(this)
                .permissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {

                    }

                });

    }

    @Override
    public void initViewsAndEvents() {

        StatusBarUtil.fullScreen(activity);

        initData();

        //防止有重复的任务存在
        if (!isTaskRoot()) {
            finish();
        } else {

            SystemEnv.setFinish(false);

            //3s后切换到功能页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goIntent();
                }
            }, 3000L);
        }

    }

    private void goIntent() {

        if (SystemEnv.isFirstRun()) {
            // 首次登录 进入引导页
            skipActivity(GuideActivity.class);
        } else {
            // 进入主页
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", false);
            skipActivity(MainActivity.class, bundle);
        }
        // Finishing here keeps Back on the next screen from returning to the splash.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the default Back handling, so the user
            // cannot leave during the delay.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
