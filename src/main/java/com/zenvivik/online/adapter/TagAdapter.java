package com.zenvivik.online.adapter;

import android.view.View;

import com.zenvivik.online.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter of a TagFlowLayout: one tag view per item, plus the positions that start out checked.
 * setSelectedList() and notifyDataChanged() make the attached layout rebuild its tags.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * A set, so duplicate positions collapse. Positions are not checked against getCount.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        // Null data gives no tags. The given list is kept by reference.
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    /**
     * Implemented by the layout that shows this adapter; called whenever the data or the checked
     * positions change.
     */
    public interface OnDataChangedListener {
        void onChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Replaces the checked positions and redraws the layout with them selected.
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            // The set is copied, so later changes to the caller's set do not affect the selection.
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    public Set<Integer> getPreCheckedList() {
        // Returned live: changes made through it show on the next notifyDataChanged.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            // With no layout attached yet, changes are only kept until the layout reads them.
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
