package com.zenvivik.online.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager for a TabLayout: page i shows fragments.get(i) under the tab titles.get(i).
 */
public class TabLayoutAdapter2 extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TabLayoutAdapter2(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // FragmentPagerAdapter keeps created fragments in the manager. getItem runs only for
        // positions it has not created, so later edits to the list do not replace existing pages.
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // fragments is read without a null check. getCount returns 0 for null, so the pager never
        // asks.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list leaves the extra tabs unlabelled.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
