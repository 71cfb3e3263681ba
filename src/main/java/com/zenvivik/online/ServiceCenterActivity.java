/*
 * Shows the service center screen: it sets the title text and routes clicks from the back button
 * and four rows to onClick, where only the back button acts by closing the screen.
 */
package com.zenvivik.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

public class ServiceCenterActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_update_pwd)
    RelativeLayout rlUpdatepwd;
    @BindView(R.id.rl_add_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.rl_returns)
    RelativeLayout rlReturns;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.service_center_activity;
    }

    @Override
    public void initViewsAndEvents() {
        // Every row shares this activity as its listener, so handling a new row only needs a new
        // case in onClick.
        backBtn.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlChange.setOnClickListener(this);
        rlReturns.setOnClickListener(this);
        rlUpdatepwd.setOnClickListener(this);
        titlebarTitle.setText(R.string.service_center);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                ServiceCenterActivity.this.finish();
                break;
        }
    }

}
