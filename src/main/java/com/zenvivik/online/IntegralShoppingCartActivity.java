/*
 * Shows the points shopping cart screen with just a title bar: initViewsAndEvents sets the title
 * and registers onClick, where the back button finishes the activity.
 */
package com.zenvivik.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

public class IntegralShoppingCartActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.integral_shopping_cart_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.points_shopping_cart);
    }

    @Override
    public void onClick(View view) {
        // Only backBtn has this listener, so every other id reaches the empty default.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
