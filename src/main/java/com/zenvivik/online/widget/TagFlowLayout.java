package com.zenvivik.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.zenvivik.online.adapter.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags made by a TagAdapter, with one selectable tag at a time: a tap selects the
 * tag (a second tap on it clears it) and is then reported to the OnTagClickListener. Selected tag
 * views get setSelected(true) (and setChecked(true) if Checkable), so their background selector
 * can show it. The adapter's setSelectedList() and onChanged() rebuild the tags.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter<?> mTagAdapter;
    /**
     * Positions of selected tags. doSelect keeps at most one, but onChanged can fill it with
     * several pre-checked positions.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    /**
     * Kept across rebuilds so that onChanged reselects it until setListClear. -1 means none.
     */
    private int mPreselected = -1;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        setAdapter(adapter, -1);
    }

    /**
     * Shows the adapter's tags with the tag at position preselected chosen (-1 for none).
     */
    public void setAdapter(TagAdapter<?> adapter, int preselected) {
        mTagAdapter = adapter;
        mPreselected = preselected;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        // Builds the tags at once. A null adapter just empties the layout.
        onChanged();
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    /**
     * Clears the selection, including a preselection given to setAdapter.
     */
    public void setListClear() {
        mSelectedView.clear();
        mPreselected = -1;
        for (int i = 0; i < getChildCount(); i++) {
            setChildSelected(getChildAt(i), false);
        }
    }

    /**
     * Rebuilds the tags from the adapter; the selection becomes the adapter's pre-checked
     * positions plus the preselection.
     */
    @Override
    public void onChanged() {
        // Everything is rebuilt, and old tag views and any tapped selection are discarded.
        removeAllViews();
        mSelectedView.clear();
        if (mTagAdapter == null) {
            return;
        }
        int count = mTagAdapter.getCount();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        if (preChecked != null) {
            for (Integer p : preChecked) {
                // Null or out-of-range positions from the adapter are ignored.
                if (p != null && p >= 0 && p < count) {
                    mSelectedView.add(p);
                }
            }
        }
        if (mPreselected >= 0 && mPreselected < count) {
            mSelectedView.add(mPreselected);
        }
        for (int i = 0; i < count; i++) {
            final View tagView = makeTagView(mTagAdapter, i);
            // A final copy, so each click listener keeps its own position.
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
            // Set after addView, from the selection built above.
            setChildSelected(tagView, mSelectedView.contains(i));
        }
    }

    private <T> View makeTagView(TagAdapter<T> adapter, int position) {
        // Typed helper, so the item passed to getView matches the adapter's own type despite the
        // wildcard field.
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void doSelect(int position) {
        boolean wasSelected = mSelectedView.contains(position);
        // Single choice: any other selection, pre-checked ones included, is dropped. Tapping the
        // selected tag leaves nothing selected.
        mSelectedView.clear();
        if (!wasSelected) {
            mSelectedView.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            setChildSelected(getChildAt(i), mSelectedView.contains(i));
        }
    }

    private void setChildSelected(View child, boolean selected) {
        child.setSelected(selected);
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(selected);
        }
    }

    public interface OnTagClickListener {
        /**
         * TagFlowLayout does not use the returned boolean.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
