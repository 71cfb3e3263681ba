/*
 * Hosts two pages, followed goods and followed shops, behind tabs bound to a ViewPager, and opens
 * on the page the caller asks for. Leaving by the on-screen back button or the hardware back key
 * both go through finishAct, which reports RESULT_OK with a success flag to the caller.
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

public class MyConcernActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.my_concern;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.my_focus);
        mTitle.add(getString(R.string.attention_product));
        mTitle.add(getString(R.string.attention_store));
        // The starting Intent must carry extras, or this line throws. A missing location key reads
        // as 0, which is the goods page; 1 selects shops, matching the order in which the
        // fragments are added below.
        int location= getIntent().getExtras().getInt("location");
        mFragment.add(new MyConcernGoodFragment());
        mFragment.add(new MyConcernShopFragment());
        // Titles and fragments are paired by index, so both lists must keep the same order.
        TabLayoutAdapter2 adapter = new TabLayoutAdapter2(getSupportFragmentManager(),mTitle,mFragment);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(location);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finishAct();
    }
    private void finishAct() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
