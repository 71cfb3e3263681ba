/*
 * Supplies four order-list pages with titles to a view pager. Each page is a new OrderFragment
 * given its position as an argument. fragOrdList keeps the instance last created for each slot,
 * and orderFragment remembers the latest one overall for reload.
 */
package com.zenvivik.online.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvivik.online.OrderFragment;

import java.util.ArrayList;

public class TabLayoutAdapter extends FragmentPagerAdapter {

    String[] title;
    public ArrayList<OrderFragment> fragOrdList=new ArrayList<>();
    public TabLayoutAdapter(FragmentManager fm ,String[]  title) {
        super(fm);
        this.title=title;
        // Four placeholders size the list to getCount, so remove and add at any page index stay in
        // range.
        fragOrdList.add(new OrderFragment());
        fragOrdList.add(new OrderFragment());
        fragOrdList.add(new OrderFragment());
        fragOrdList.add(new OrderFragment());
    }

    public OrderFragment orderFragment;

    @Override
    public Fragment getItem(int position) {
        orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Replacing at the same index keeps list position equal to page position.
        fragOrdList.remove(position);
        fragOrdList.add(position,orderFragment);
        orderFragment.setArguments(bundle);
        return orderFragment;

    }

    public void reload(){
        if(orderFragment!=null){
            // Targets the fragment created most recently, which need not be the page on screen.
            orderFragment.onResume();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // title needs at least four entries, one per page.
        return title[position];
    }
}
