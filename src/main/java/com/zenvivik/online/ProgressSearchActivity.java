/*
 * Shows two progress-query pages, a RejectFragment and a ChangeGoodsFragment, in a pager switched
 * by a two-button radio group. Checking a button recolours both buttons, giving the checked one
 * the now_buy background with white text and the other white with black text, then moves the pager
 * to the matching page. The adapter creates each fragment once and returns the same instance
 * afterwards.
 */
package com.zenvivik.online;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.widget.CustomViewPager;

public class ProgressSearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.order_viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.order_group)
    RadioGroup orderGroup;
    @BindView(R.id.order_btn1)
    RadioButton orderBtn1;
    @BindView(R.id.order_btn2)
    RadioButton orderBtn2;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Created lazily by MyFragmentAdapter.getItem and kept for the activity's lifetime.
     */
    private RejectFragment rejectFragment;
    private ChangeGoodsFragment changeGoodsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.progress_search_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.progress_query);

        orderGroup.setOnCheckedChangeListener(this);
        viewPager.setAdapter(new ProgressSearchActivity.MyFragmentAdapter(getSupportFragmentManager()));
        // Page 0 is shown first. Button colours change only in onCheckedChanged, so their first
        // look comes from the layout.
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id selects page 1, including -1, which RadioGroup passes when the check is
        // cleared.
        if (checkedId == orderBtn1.getId()) {
            orderBtn1.setBackgroundColor(getResources().getColor(R.color.now_buy));
            orderBtn1.setTextColor(getResources().getColor(R.color.white));
            orderBtn2.setBackgroundColor(getResources().getColor(R.color.white));
            orderBtn2.setTextColor(getResources().getColor(R.color.black));
            viewPager.setCurrentItem(0);
        } else {
            orderBtn2.setBackgroundColor(getResources().getColor(R.color.now_buy));
            orderBtn2.setTextColor(getResources().getColor(R.color.white));
            orderBtn1.setBackgroundColor(getResources().getColor(R.color.white));
            orderBtn1.setTextColor(getResources().getColor(R.color.black));
            viewPager.setCurrentItem(1);
        }
    }


    /**
     * Only backBtn registers this listener, so every click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();         //结束本Activity
    }

    /**
     * Fixed two-page adapter: position 0 gives the reject page and every other position gives the
     * change-goods page.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            if (position == 0) {
                // The null checks keep one instance per page, so repeated getItem calls for a
                // position return the same fragment.
                if (rejectFragment == null) {
                    rejectFragment = new RejectFragment();
                }
                fragment = rejectFragment;
            } else {
                if (changeGoodsFragment == null) {
                    changeGoodsFragment = new ChangeGoodsFragment();
                }
                fragment = changeGoodsFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the two branches in getItem and the two radio buttons that switch pages.
            return 2;
        }
    }
}
