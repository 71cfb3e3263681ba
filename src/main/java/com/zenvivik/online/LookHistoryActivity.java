/*
 * Shows browsing history in two tabs, goods and stores, each backed by its own fragment in a
 * ViewPager linked to a TabLayout. The title-bar button asks for confirmation and then clears only
 * the tab currently shown. Both the back arrow and the hardware back key leave through finishAct,
 * so the caller always gets RESULT_OK with a true "success" extra.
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
import com.zenvivik.online.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LookHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.other_btn)
    TextView otherBtn;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    GoodsHistoryFragment goodsHistoryFragment;
    StoreHistoryFrament storeHistoryFrament;

    /**
     * Order matters: index 0 is the goods fragment and index 1 the store fragment, and onClick
     * picks the fragment to clear from the pager position on this basis.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    String[] mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.look_history_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        otherBtn.setOnClickListener(this);

        titlebarTitle.setText(R.string.look_through_recode);
        otherBtn.setText(R.string.clear);

        goodsHistoryFragment = new GoodsHistoryFragment();
        storeHistoryFrament = new StoreHistoryFrament();
        mFragment.add(goodsHistoryFragment);
        mFragment.add(storeHistoryFrament);

        // The titles come from a string array and go to the adapter alongside mFragment, so their
        // order should follow the fragment order.
        mTitle = getResources().getStringArray(R.array.historyTitle);

        TabLayoutAdapter2 adapter = new TabLayoutAdapter2(getSupportFragmentManager(), Arrays.asList(mTitle), mFragment);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter after setAdapter, which is why the
        // adapter is set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_btn:
                // Nothing is cleared unless the dialog reports yes; the dialog listener here only
                // handles yes.
                DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.clear_alls), new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {
                        // Page 0 clears goods history. Any other position, which with two pages is
                        // 1, clears store history.
                        if (viewPager.getCurrentItem() == 0) {
                            goodsHistoryFragment.clearHistory();
                        } else {
                            storeHistoryFrament.clearHistory();
                        }
                    }
                });
                break;
            // The default case covers back_btn, the only other view given this listener.
            default:
                finishAct();
                break;
        }
    }

    private void finishAct() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //按返回键时调用
            finishAct();
            // Returning true consumes the key, so the default back handling does not run, and the
            // activity closes only through finishAct with its result set.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
