package com.zenvivik.online;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.utils.StatusBarUtil;

/**
 * 引导页: shown once, on the first launch. A few pages introduce the app; the button on the last
 * page (or "skip" on any page) records that the first run is done and opens MainActivity with
 * isFirst=true, so the home guide dialog follows.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.other_btn)
    TextView other_btn;

    /**
     * Title and text of each guide page, in order.
     */
    private static final String[][] PAGES = {
            {"附近市场", "看看身边的农贸市场、专业市场和便利店"},
            {"实时菜价", "每天的菜价一目了然，随时比一比"},
            {"送菜上门", "选好商品加入购物车，下单后送到家"},
    };
    /**
     * One color per page. If pages outnumber colors, the modulo in instantiateItem reuses them.
     */
    private static final int[] PAGE_COLORS = {0xFF4CAF50, 0xFFFF9800, 0xFF2196F3};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViewsAndEvents() {
        StatusBarUtil.fullScreen(activity);
        tv_next.setOnClickListener(this);
        other_btn.setOnClickListener(this);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButtonFor(position);
            }
        });
        // ViewPager does not call onPageSelected for the page shown first, so the buttons are set
        // here for page 0.
        showButtonFor(0);
    }

    /**
     * The enter button shows only on the last page; skip shows on the others.
     */
    private void showButtonFor(int position) {
        // With three pages, only position 2 counts as last.
        boolean last = position == PAGES.length - 1;
        tv_next.setVisibility(last ? View.VISIBLE : View.GONE);
        other_btn.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
            // Skip and enter take the same exit, so both mark the first run done.
            case R.id.other_btn:
                enterMain();
                break;
        }
    }

    private void enterMain() {
        // Marked done before leaving, so the next launch goes from the splash straight to main.
        SystemEnv.setFirstRun(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", true);
        skipActivity(MainActivity.class, bundle);
        // Finished so that back from MainActivity does not return to the guide.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(mContext);
            page.setGravity(Gravity.CENTER);
            // For example, a fourth page at position 3 would take index 0, the first color.
            page.setBackgroundColor(PAGE_COLORS[position % PAGE_COLORS.length]);
            page.setTextColor(Color.WHITE);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            page.setLineSpacing(0, 1.5f);
            // Each PAGES row is {title, text}, shown on two lines.
            page.setText(PAGES[position][0] + "\n" + PAGES[position][1]);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed here, and instantiateItem builds them again when
            // needed.
            container.removeView((View) object);
        }
    }
}
