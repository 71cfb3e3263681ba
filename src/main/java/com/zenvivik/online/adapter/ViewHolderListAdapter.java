package com.zenvivik.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter base with a view holder: a subclass inflates the row (getConvertView), makes
 * an empty holder (getHolder), finds the row's views into it once (findView) and fills them for
 * each item (refreshView). The holder travels with the row as its tag.
 */
public abstract class ViewHolderListAdapter<T, H> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * This adapter's own list. addListData only appends to it and never replaces it.
     */
    private final List<T> listData = new ArrayList<>();

    public ViewHolderListAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends the items and redraws the list; null adds nothing.
     */
    public void addListData(List<T> data) {
        if (data != null) {
            listData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The live list: changes made to it show after notifyDataSetChanged().
     */
    public List<T> getListData() {
        return listData;
    }

    /**
     * Treats null, "" and the text "null" alike and returns dft for all three.
     */
    public String getUnNullString(String msg, String dft) {
        // Example: getUnNullString("null", "-") returns "-".
        return (msg == null || TextUtils.isEmpty(msg) || "null".equals(msg)) ? dft : msg;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        H holder;
        // New rows only: inflate, make the holder, find its views once, then store the holder as
        // the tag.
        if (convertView == null) {
            convertView = getConvertView(item, mInflater, position);
            holder = getHolder();
            // findView sees only the first item this row was made for. Anything that varies per
            // item belongs in refreshView.
            findView(convertView, holder, item);
            convertView.setTag(holder);
        } else {
            // convertView must come from this adapter so its tag is an H; the cast is unchecked.
            holder = (H) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so it must set every view. Otherwise a
        // recycled row keeps the previous item's values.
        refreshView(position, item, convertView, holder);
        return convertView;
    }

    protected abstract View getConvertView(T item, LayoutInflater mInflater, int position);

    protected abstract H getHolder();

    protected abstract void findView(View convertView, H holder, T item);

    protected abstract void refreshView(int position, T item, View convertView, H holder);
}
