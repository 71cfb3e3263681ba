/*
 * Shows the signed-in user's balance from the user saved in preferences. Tapping the root layout
 * opens the charge screen with that same balance. Leaving by the title bar button or the back key
 * returns RESULT_OK with a success flag.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.User;
import com.zenvivik.online.utils.PreferenceUtil;

/**
 * 账户余额
 */

public class AccountBalanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.balance)
    TextView txtBalance;

    @BindView(R.id.rl_root)
    LinearLayout rl_root;
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.account_balance_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.account_balance);
        backBtn.setOnClickListener(this);
        rl_root.setOnClickListener(this);

        // Loaded once here from the "user" preference entry. onClick reads the same object, so the
        // charge screen gets the balance shown.
        user = PreferenceUtil.find("user", User.class);
        assert user != null;
        // The amount string is shown as is after the yuan sign, e.g. "12.50" becomes ¥12.50.
        txtBalance.setText(String.format("¥%s", user.availablePredeposit));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //充值明细
            case R.id.rl_root:
                Bundle bundle = new Bundle();
                bundle.putString("balance", user.availablePredeposit);
                skipActivity(BalanceChargeActivity.class, bundle);
                break;
            case R.id.back_btn:
                finishAct();
                break;
        }
    }

    private void finishAct() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handled here so the back key returns the same result as the title bar button.
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
