/*
 * Counts down on a verification-code button label: each tick disables the TextView and shows the
 * whole seconds left, and finishing restores the default label and re-enables it.
 */
package com.zenvivik.online.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenvivik.online.R;

public class TimeCount extends CountDownTimer {
    private TextView getcode;


    public TimeCount(long millisInFuture, long countDownInterval, TextView getcode) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.getcode=getcode;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        getcode.setClickable(false);
        getcode.setEnabled(false);
            // Integer division truncates, so 59,800 ms left shows 59.
            getcode.setText(String.format("%s秒后重新获取",millisUntilFinished / 1000));

    }

    @Override
    public void onFinish() {//计时完毕时触发
        getcode.setText(R.string.get_verification_code);
        getcode.setEnabled(true);
        getcode.setClickable(true);
    }
}
