/*
 * Shows a titled store-dynamics screen that only closes itself: initViewsAndEvents sets the title
 * and wires the back button, and onClick finishes the activity.
 */
package com.zenvivik.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

public class MerchantStoreDynamicsActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @Override
    public int getLayoutId()
    {
        return R.layout.merchant_store_dynamics;
    }

    @Override
    public void initViewsAndEvents()
    {
        titlebarTitle.setText(R.string.shop_dynamic);
        backBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        // No view id is checked, so any view given this listener closes the screen.
        finish();
    }
}
