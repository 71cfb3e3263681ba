/*
 * Starts a UnionPay payment for transaction number tn, using the fixed mode mMode.
 */
package com.zenvivik.online.payment;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * 银联工具类
 */
public class UnionPayUtils {

    public final static String mMode = "00";// 环境设置
    public static void requestUnionPay(Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, mMode);
    }


}
