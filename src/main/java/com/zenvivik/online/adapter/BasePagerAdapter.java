package com.zenvivik.online.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one page per item: each page is inflated from the layout given to the constructor
 * and filled by initPagerItem.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> data = new ArrayList<>();

    public BasePagerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the pages; null leaves the pager empty.
     */
    public void setData(List<T> data) {
        // Null becomes an empty list. The caller's list is kept, not copied, so later edits to it
        // show after the next notify.
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // This is the live list.
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a fresh view; pages are never reused. attachToRoot is false because the
        // view is added explicitly below.
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        // Subclasses fill the page here, before it is attached.
        initPagerItem(view, data.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setData, so old pages must not be kept.
        return POSITION_NONE;
    }

    protected abstract void initPagerItem(View view, T item, int position);
}
