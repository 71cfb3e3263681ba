/*
 * Supplies one NewsFragment page per news class in the tab strip, titled by the class name. Each
 * page gets its class id, that class's section list and, when set, a store id through its
 * arguments.
 */
package com.zenvivik.online.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.zenvivik.online.NewsFragment;
import com.zenvivik.online.entity.ClassListBean;
import com.zenvivik.online.entity.SectionClassVoListBean;

import java.util.ArrayList;
import java.util.List;

public class NewsTabAdapter extends FragmentPagerAdapter {
    private List<ClassListBean> classArray;



    public NewsTabAdapter(FragmentManager fm, List<ClassListBean> classArray) {
        super(fm);
        this.classArray=classArray;

    }


   /**
    * Must be set before pages are created, because getItem reads it only when the pager first
    * builds each page. The empty string means no store id is passed.
    */
   public String stordid="";

    @Override
    public Fragment getItem(int position) {
        NewsFragment newsFragment=new NewsFragment();
        Bundle bundle=new Bundle();
        bundle.putString("acId",classArray.get(position).acId);
        if(!stordid.equals("")) {
            bundle.putString("storeId", stordid);
            Log.i("storeIdstoreIdstoreId", "" + stordid);
        }

        ArrayList<SectionClassVoListBean> sectionClassVoList = classArray.get(position).sectionClassVoList;
        bundle.putParcelableArrayList("sectionClassVoList",sectionClassVoList );
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public int getCount() {
        // A null class list yields no pages.
        return classArray==null?0:classArray.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  classArray.get(position).acName;
    }
}
