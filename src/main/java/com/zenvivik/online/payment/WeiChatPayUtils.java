/*
 * Sends a prepared WeChat pay request through an IWXAPI created in the constructor, after checking
 * that the request is non-null and that the WeChat package is installed.
 */
package com.zenvivik.online.payment;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvivik.online.R;
import com.zenvivik.online.utils.AppUtils;
import com.zenvivik.online.utils.ToastUtil;

/**
 * 微信支付
 */
public class WeiChatPayUtils {

    private IWXAPI msgApi;

    private Activity activity;

    public WeiChatPayUtils(Activity activity) {
        this.activity = activity;
        // The API is created with a null app id; registration happens per request in sendPayReq.
        msgApi = WXAPIFactory.createWXAPI(activity, null);
    }


    public void sendPayReq(PayReq req) {

        if (req != null) {
            String WEICHAT_PACKAGE_NAME = "com.tencent.mm";
            if (AppUtils.isExistApp(activity, WEICHAT_PACKAGE_NAME)) {
                // Registers with the request's own appId just before sending it.
                msgApi.registerApp(req.appId);
                msgApi.sendReq(req);

            } else {
                ToastUtil.getInstance().showToast(activity.getString(R.string.wechat_or_wechat_is_not_installedis_too_low));
            }
        } else {
            // Failures here only show a toast; nothing is reported back to the caller.
            ToastUtil.getInstance().showToast(activity.getString(R.string.load_failed_please_try_again));

        }

    }
}
