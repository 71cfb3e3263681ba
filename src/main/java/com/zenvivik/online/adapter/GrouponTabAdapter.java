/*
 * Pager adapter giving one GrouponFragment per QiangClass. It passes the position and
 * dictionaryValue as arguments and uses dictionaryName as the tab title.
 */
package com.zenvivik.online.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvivik.online.entity.QiangClass;

import java.util.List;

public class GrouponTabAdapter extends FragmentPagerAdapter {

    private List<QiangClass> titleList;

    public GrouponTabAdapter(FragmentManager fm, List<QiangClass> titleList) {
        super(fm);
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built here; FragmentPagerAdapter asks for one only when its manager
        // holds none for that position.
        GrouponFragment grouponFragment = new GrouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("dictionaryValue",titleList.get(position).dictionaryValue);
        grouponFragment.setArguments(bundle);
        return grouponFragment;
    }

    @Override
    public int getCount() {

        // A null list yields zero pages, but getItem and getPageTitle still assume a non-null
        // list.
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position).dictionaryName;
    }

}
