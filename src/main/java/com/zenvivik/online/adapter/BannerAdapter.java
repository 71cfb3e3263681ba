/*
 * Serves a given list of ready-made views as pager pages, with position i showing views.get(i); no
 * view is inflated or copied.
 */
package com.zenvivik.online.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of banner views, one page each; InnerViewPager plays them in turn.
 */
public class BannerAdapter extends PagerAdapter {

    private final List<View> views;

    public BannerAdapter(List<View> views) {
        // A null list becomes empty, so getCount() returns 0 rather than throwing.
        this.views = views != null ? views : new ArrayList<View>();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent and addView throws if it still has one, so a view left
        // in another container is detached first.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
