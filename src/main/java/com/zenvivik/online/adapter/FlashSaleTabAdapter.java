/*
 * Supplies one FlashSaleFragment page per QiangClass entry. Each tab is titled with the entry's
 * dictionaryName, and the fragment gets the entry's dictionaryValue as its argument.
 */
package com.zenvivik.online.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvivik.online.FlashSaleFragment;
import com.zenvivik.online.entity.QiangClass;

import java.util.List;

public class FlashSaleTabAdapter extends FragmentPagerAdapter {
    private List<QiangClass> titleList;

    public FlashSaleTabAdapter(FragmentManager fm, List<QiangClass> titleList) {
        super(fm);
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter calls getItem only when it
        // holds no fragment for that position yet.
        FlashSaleFragment grouponFragment = new FlashSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dictionaryValue", titleList.get(position).dictionaryValue);
        grouponFragment.setArguments(bundle);
        return grouponFragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position).dictionaryName;
    }
}
