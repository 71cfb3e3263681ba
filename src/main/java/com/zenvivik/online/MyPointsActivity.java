/*
 * Shows a points menu with a title bar and three entry rows. Every row and the back button report
 * clicks to onClick, which finishes the screen for back, opens IntegralDetailActivity for the
 * detail row and IntegralShoppingCartActivity for the cart row.
 */
package com.zenvivik.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

public class MyPointsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_integral_detail)
    RelativeLayout rlIntegralDetail;
    @BindView(R.id.rl_integral_car)
    RelativeLayout rlIntegralcar;
    @BindView(R.id.rl_integral_order)
    RelativeLayout rlIntegralOrder;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.my_points_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);

        // The order row also gets this listener, but onClick has no case for its id.
        rlIntegralcar.setOnClickListener(this);
        rlIntegralDetail.setOnClickListener(this);
        rlIntegralOrder.setOnClickListener(this);
        titlebarTitle.setText(R.string.my_points);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_integral_detail:
                skipActivity(IntegralDetailActivity.class);
                break;
            // After starting the cart screen, control passes into the default case, which only
            // breaks.
            case R.id.rl_integral_car:
                skipActivity(IntegralShoppingCartActivity.class);
            // Clicks on the order row land here, as do clicks on any other id without a case, and
            // are ignored.
            default:
                break;
        }
    }

}
