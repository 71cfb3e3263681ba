/*
 * Shows the member's coupons in three tabs backed by a ViewPager. The tab titles and the tab
 * fragments are added in matching order and passed together to TabLayoutAdapter2, and
 * setupWithViewPager then builds the tabs from the pager. Both the back button and the hardware
 * back key leave through finishAct, which returns RESULT_OK to the caller.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.TabLayoutAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.back_btn)
	ImageView backBtn;
	@BindView(R.id.titlebar_title)
	TextView titlebarTitle;
	@BindView(R.id.tabs)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	/**
	 * The titles and fragments are matched by index, so a new tab must add its title and its
	 * fragment at the same position.
	 */
	private List<String> mTitle = new ArrayList<>();
	private List<Fragment> mFragment = new ArrayList<>();


	@Override
	public int getLayoutId() {
		return R.layout.mycoupon_activity;
	}

	@Override
	public void initViewsAndEvents() {
		backBtn.setOnClickListener(this);
		titlebarTitle.setText(R.string.my_coupon);

		mTitle.add(getString(R.string.unused));
		mTitle.add(getString(R.string.used));
		mTitle.add(getString(R.string.expired));


		mFragment.add(new NotUsedCouponFragment());
		mFragment.add(new AlreadyUsedFragment());
		mFragment.add(new ExpiredCouponFragment());
		TabLayoutAdapter2 mAdapter = new TabLayoutAdapter2(getSupportFragmentManager(), mTitle, mFragment);
		viewPager.setAdapter(mAdapter);
		// This must run after setAdapter, because the tabs are created from the adapter's page
		// titles.
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finishAct();
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is consumed here so that the default handling does not finish the activity
		// without setting the result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAct();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void finishAct() {
		// The caller receives RESULT_OK with a "success" extra set to true, whichever way the
		// screen was left.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("success", true);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

}
