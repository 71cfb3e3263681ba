package com.zenvivik.online;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities: BaseActivity adds itself on create and leaves on destroy, so
 * screens can be closed by class and the whole app closed at once.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Takes the activity off the stack and finishes it if it is still running (an activity
     * already destroyed, e.g. for a configuration change, is only taken off).
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        // isDestroyed exists only from API 17; older devices check isFinishing alone.
        boolean destroyed = Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
        if (!activity.isFinishing() && !destroyed) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Matches are collected first because finishActivity removes from the stack, and removing
        // while iterating it would throw ConcurrentModificationException.
        List<Activity> found = new ArrayList<>();
        for (Activity activity : activityStack) {
            // Exact class match, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                found.add(activity);
            }
        }
        for (Activity activity : found) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy for the same reason as above.
        List<Activity> all = new ArrayList<>(activityStack);
        for (Activity activity : all) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * Leaves the app: every screen is finished and the session is marked finished.
     */
    public void AppExit(Context context) {
        finishAllActivity();
        SystemEnv.setFinish(true);
    }
}
