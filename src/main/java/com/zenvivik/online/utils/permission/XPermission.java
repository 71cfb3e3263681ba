package com.zenvivik.online.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Runtime permission request: new XPermission(activity).permissions(...).request(listener).
 * The listener's onSucceed() runs at once when everything is already granted, or after the user
 * grants all the permissions; on a refusal it is not called. The answer comes back through a
 * small invisible fragment added to the activity.
 */
public class XPermission {

    private static final String TAG = "XPermission";
    /**
     * A fixed code; RequestFragment does not check it when the answer comes back.
     */
    private static final int REQUEST_CODE = 77;

    private final Activity activity;
    /**
     * With no permissions set, request() reports success at once.
     */
    private String[] permissions = new String[0];

    public XPermission(Activity activity) {
        this.activity = activity;
    }

    public XPermission permissions(String... permissions) {
        // The varargs array is kept as passed, not copied.
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        // When isUpAndroidM() is false, success is reported without asking, even for permissions
        // listed as denied.
        if (denied.isEmpty() || !PermissionUtils.isUpAndroidM()) {
            listener.onSucceed();
            return;
        }
        // Only the permissions still missing are asked for.
        String[] asked = denied.toArray(new String[denied.size()]);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.listener = listener;
            // commitNow attaches the fragment synchronously; Fragment.requestPermissions throws on
            // a fragment that is not attached.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(asked, REQUEST_CODE);
        } else {
            // no fragment host to receive the answer: ask only
            ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
        }
    }

    /** Receives the permission answer and passes a full grant to the listener. */
    public static class RequestFragment extends Fragment {
        /**
         * Not saved in state, so it is null after the fragment is recreated.
         */
        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                // recreated without its listener: nothing to report to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as a refusal.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment removes itself whatever the answer. getFragmentManager is null once it
            // is detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted && listener != null) {
                listener.onSucceed();
            }
        }
    }
}
