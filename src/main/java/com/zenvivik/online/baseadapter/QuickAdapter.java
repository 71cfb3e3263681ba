/*
 * Base for list adapters that own a private copy of their items and fill reused rows through
 * BaseAdapterHelper, so subclasses only write convert(). getView asks the helper for a row of
 * layoutResId, reusing convertView when it already holds one, and convert fills it. addAll,
 * replaceAll and clear change the items and then redraw.
 */
package com.zenvivik.online.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: one row layout, a list of items, and convert() to
 * fill a row (through its BaseAdapterHelper) from an item.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected static final String TAG = QuickAdapter.class.getSimpleName();

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The given list is copied, so later changes to the caller's list do not show until it is
        // passed in again.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    /** Fills the row held by helper from item. */
    protected abstract void convert(BaseAdapterHelper helper, T item);

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        convert(helper, getItem(position));
        return helper.getView();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // The list is redrawn even when items is null.
        notifyDataSetChanged();
    }

    /** Shows exactly these items (none for null). */
    public void replaceAll(List<T> items) {
        // Passing the adapter's own list skips the clear, which would otherwise empty that list
        // before copying it back.
        if (items != data) {
            data.clear();
            if (items != null) {
                data.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
