package com.zenvivik.online.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Grid that does not scroll, for use inside scrolling pages: bindLinearLayout() lays the
 * adapter's views out in rows of setColumns(n) equal-width cells. A tap on a cell reports its
 * adapter position to the OnCellClickListener. With setSpecial(true) (the default) thin lines
 * separate the cells; setSpecial(false) leaves them out.
 */
public class GridLinearLayout extends LinearLayout {
    private static final int DIVIDER_COLOR = 0xFFEEEEEE;

    private int columns = 1;
    private boolean special = true;
    private Adapter adapter;
    private OnCellClickListener onCellClickListener;

    public GridLinearLayout(Context context) {
        super(context);
        init();
    }

    public GridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void setColumns(int columns) {
        // Values below 1 become 1, so i % columns below never divides by zero.
        this.columns = Math.max(1, columns);
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The listener is read at tap time, so it may be set before or after bindLinearLayout().
     */
    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.onCellClickListener = onCellClickListener;
    }

    /**
     * Rebuilds the rows from the adapter's current items.
     */
    public void bindLinearLayout() {
        // Old rows are always dropped first, so with no adapter the grid is left empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        setDividerDrawable(special ? divider() : null);
        setShowDividers(special ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts every columns items. weightSum = columns keeps the cells of a short
            // last row as wide as full-row cells. For example, with 3 columns and 7 items, the
            // last row holds one cell of one third width.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setDividerDrawable(special ? divider() : null);
                row.setShowDividers(special ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
                row.setWeightSum(columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // A null convertView builds a fresh view for every cell on every rebind.
            View cell = adapter.getView(i, null, row);
            // Each cell captures its own index, so a tap reports the adapter position.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCellClickListener != null) {
                        onCellClickListener.onCellClick(position);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private GradientDrawable divider() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(DIVIDER_COLOR);
        // The 1x1 size gives a 1px line both between rows and between cells in a row.
        d.setSize(1, 1);
        return d;
    }

    public interface OnCellClickListener {
        void onCellClick(int position);
    }
}
