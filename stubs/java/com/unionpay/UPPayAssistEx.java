/*
 * Stand-in for the UnionPay payment control: there is no UnionPay control here, so startPay
 * reports "unpaid": on the main looper the activity's onActivityResult gets request code 10 and
 * an intent with "pay_result" = "cancel", as the control returns when the user does not pay.
 * Only a test's own call to setPaidForTest(true) makes it report "success".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    private static final int REQUEST_CODE = 10;

    private static volatile boolean paidForTest;
    private static volatile String lastTn;

    private UPPayAssistEx() {
    }

    /** Test only: true makes every later startPay() report success. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * spId and mode are ignored here; the real control uses mode to choose its test or live
     * environment.
     */
    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        lastTn = tn;
        final Intent data = new Intent().putExtra("pay_result", paidForTest ? "success" : "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, data);
            }
        });
        return PLUGIN_VALID;
    }

    private static void deliver(Activity activity, Intent data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the payment result", e);
        }
    }
}
