/*
 * Hosts the shopping cart screen: it wires the back button to close the activity, then places a
 * new ShopCartNewFragment2, created with the "shopCaractivity" argument, into the
 * shop_car_framelayout container.
 */
package com.zenvivik.online;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvivik.online.presenter.ShopCartNewFragment2;

public class ShopCarActivity extends BaseActivity {
	private ShopCartNewFragment2 shopCartFragment;

	@BindView(R.id.back_btn)
	ImageView backBtn;

	public int getLayoutId() {
		return R.layout.activity_shop_car;
	}

	public void initViewsAndEvents() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		openfragment();
	}

	/*打开碎片*/
	private void openfragment() {
		FragmentManager fm = getSupportFragmentManager();

		// A new fragment is made on each call, and replace swaps out anything already in the
		// container instead of stacking a second cart.
		shopCartFragment = ShopCartNewFragment2.newInstance("shopCaractivity");

		fm.beginTransaction().replace(R.id.shop_car_framelayout,
				shopCartFragment).commit();
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

}
