/*
 * Runs an Alipay payment off the main thread and turns the returned result string into an EventBus
 * event. pay starts a new Thread that calls PayTask.pay with the order string, wraps the result in
 * a message and sends it to mHandler. mHandler parses the status and posts it as a String event
 * for subscribers to act on.
 */
package com.zenvivik.online.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenvivik.online.R;
import com.zenvivik.online.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付工具类
 */
public class AlipayUtils {

    /**
     * Used both to build the PayTask and to read string resources inside the handler.
     */
    private Activity activity;

    public AlipayUtils(Activity activity) {
        this.activity = activity;

    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread running the
     * constructor; this object must be built on a thread with a Looper, normally the main thread,
     * for results to be handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;


                    // Subscribers get the raw status string: 9000, 6001 and 6002 are posted
                    // unchanged, and any other status, including null, becomes "0".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post("9000");

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {

                            EventBus.getDefault().post("6001");

                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            EventBus.getDefault().post("6002");
                        } else {
                            EventBus.getDefault().post("0");

                        }
                    }

                    break;
                }

                case SDK_CHECK_FLAG: {
                    ToastUtil.getInstance().showToast(activity.getString(R.string.check_result_for) + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }

    };

    public void pay(final String payInfos) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocks until the SDK returns, which is why it runs on a separate thread.
                String result = alipay.pay(payInfos, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // Each call starts a fresh thread; nothing prevents two payments running at once.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
