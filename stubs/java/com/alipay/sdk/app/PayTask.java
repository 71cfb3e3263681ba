/*
 * Stand-in for the Alipay SDK's pay task: there is no Alipay app or service here, so pay()
 * answers "unpaid" (resultStatus 6001, cancelled by the user) in the SDK's result-string form.
 * Only a test's own call to setPaidForTest(true) makes it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Test only: true makes every later pay() answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * orderInfo is ignored here; the real SDK pays with it.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paidForTest) {
            return "resultStatus={9000};memo={支付成功};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
