package com.zenvivik.online.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView for the category name column: smoothToCenter(position) scrolls the list so that
 * the tapped item ends up in the middle.
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scrolls so that the item at position is centred (as far as the list can scroll). An item
     * that is not laid out yet is first brought into view.
     */
    public void smoothToCenter(int position) {
        LayoutManager lm = getLayoutManager();
        // Without a layout manager or adapter, or with a position outside the items, there is
        // nothing to do.
        if (lm == null || getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        View child = lm.findViewByPosition(position);
        if (child == null) {
            // This only brings the item on screen. Once it is laid out, a later call can centre
            // it.
            smoothScrollToPosition(position);
            return;
        }
        // Any other layout manager is treated as vertical.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            // Distance from the item's centre to the list's centre. For example, an item from 300
            // to 400 in a list 500 wide needs 350 - 250 = 100 pixels.
            smoothScrollBy(childCenter - getWidth() / 2, 0);
        } else {
            int childCenter = (child.getTop() + child.getBottom()) / 2;
            smoothScrollBy(0, childCenter - getHeight() / 2);
        }
    }
}
