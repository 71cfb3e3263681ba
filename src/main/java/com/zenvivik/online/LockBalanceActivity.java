/*
 * Shows the user's locked balance: on start it reads the User stored under the "user" preference
 * key and prints its freezePredeposit after a yuan sign; the back button closes the screen.
 */
package com.zenvivik.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.User;
import com.zenvivik.online.utils.PreferenceUtil;

public class LockBalanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.locking_balance)
    TextView lockingBalance;
    User user;

    @Override
    public int getLayoutId() {
        return R.layout.lock_balance_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.lock_the_balance);
        backBtn.setOnClickListener(this);
        user = PreferenceUtil.find("user", User.class);
        assert user != null;
        // %s prints the value as it is stored, with no rounding or padding; for example, a value
        // that prints as 12.5 appears as ¥12.5.
        lockingBalance.setText(String.format("¥%s", user.freezePredeposit));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
