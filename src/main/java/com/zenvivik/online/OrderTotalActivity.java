/*
 * Hosts the order tabs in a ViewPager linked to a TabLayout, opening on the tab given by the
 * "location" extra. Selecting a tab reloads that tab's OrderFragment, taken from the adapter's
 * `fragOrdList`. A static handler reloads the fourth tab's first page for other screens. The back
 * button refreshes the mine screen's member details before closing.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.TabLayoutAdapter;

public class OrderTotalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private int location;
    public static Handler handler;
    TabLayoutAdapter adapter;
    public static OrderTotalActivity act;
    /**
     * Every message, whatever its `what`, resets fragment index 3 to page 1 and reloads it. This
     * needs `fragOrdList` to hold at least four fragments and must not run before
     * `initViewsAndEvents` has created `adapter`.
     */
    private void initHandler() {
        handler = new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                OrderFragment fragment = adapter.fragOrdList.get(3);
                fragment.pageNo = 1;
                adapter.fragOrdList.get(3).requestService();
            }
        };
    }
    @Override
    public int getLayoutId() {
        return R.layout.order_total;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.order_list);

        // `getInt` returns 0 when "location" is absent, which opens the first tab.
        location = getIntent().getExtras().getInt("location");

        String[] titles = mContext.getResources().getStringArray(R.array.order_title);

        adapter = new TabLayoutAdapter(getSupportFragmentManager(),titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(location);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Tab 0 uses `clearit`, which resets to page 1. Other tabs reload with whatever
                // `pageNo` they already hold, so a tab left on page 3 requests page 3 again.
                if (tab.getPosition() == 0){
                    adapter.fragOrdList.get(tab.getPosition()).clearit();
                }else {
                    adapter.fragOrdList.get(tab.getPosition()).requestService();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Static reference to the last created instance, set before the handler exists.
        act = this;
        initHandler();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; it asks the mine screen's shared
        // instance to reload member details before closing.
        MineFragment.instance.getMemberDetail();
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adapter != null)
        {
        }


    }

}
