/*
 * Shows the points detail screen: it sets the title, makes the back button close the activity, and
 * sends a logged-out user to LoginActivity instead of setting up the list.
 */
package com.zenvivik.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.IntegralDetailAdapter;

public class IntegralDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rcy_integral_list)
    RecyclerView rcyList;
    IntegralDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.integral_detail_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.points_in_detail);
        // The early return means initList runs only for a logged-in user; the title and back
        // button are set either way.
        if (!isLogin()) {
            skipActivity(LoginActivity.class);
            return;
        }
        initList();
    }

    private void initList() {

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
