package com.zenvivik.online.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat opens with the result of a payment that WeiChatPayUtils sent. It hands the
 * intent to the SDK, posts the outcome on EventBus for PaymentActivity ("1" paid, "2" cancelled,
 * anything else failed: here the error code) and closes. It shows nothing itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same as WeiChatPayUtils: the app id came with the order's pay parameters.
        api = WXAPIFactory.createWXAPI(this, null);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() matching the intent just handled when WeChat delivers to a screen that
        // is already open.
        setIntent(intent);
        handle(intent);
    }

    /**
     * An intent the SDK does not recognise carries no result, so the screen just closes.
     */
    private void handle(Intent intent) {
        boolean handled = false;
        // An intent that throws is only logged. handled stays false, so the screen closes.
        try {
            handled = api.handleIntent(intent, this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment results are posted. Any other response just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String payCode;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payCode = "1";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payCode = "2";
            } else {
                // Any code other than OK or cancel is posted as its decimal text, which
                // PaymentActivity treats as a failure.
                payCode = String.valueOf(resp.errCode);
            }
            // Posted as a plain String, so every String subscriber of the default bus receives it.
            EventBus.getDefault().post(payCode);
        }
        // Closes after every response, whether paid or not.
        finish();
    }
}
