/*
 * Implements PagerIndicator as a horizontal row of small circle views. setNum rebuilds the
 * children, setSelected recolours them, and the total and current fields answer the two getters.
 * Every dot gets a fresh oval drawable whenever its colour is set.
 */
package com.zenvivik.online.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of small dots under a banner: one dot per page, the current page's dot drawn solid white,
 * the others half transparent.
 */
public class DotView extends LinearLayout implements PagerIndicator {
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;
    private int total = 0;
    /**
     * Stays -1 while the row is empty, since no dot is selected then.
     */
    private int current = -1;

    public DotView(Context context) {
        super(context);
        init();
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the row with num dots; the first is selected.
     */
    @Override
    public void setNum(int num) {
        removeAllViews();
        // A negative count is treated as zero, leaving an empty row with current -1.
        total = Math.max(0, num);
        // Reset before selecting, so a row rebuilt with zero dots does not report an old index.
        current = -1;
        int size = dp(6);
        int margin = dp(3);
        for (int i = 0; i < total; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(lp);
            dot.setBackground(dotDrawable(COLOR_NORMAL));
            addView(dot);
        }
        if (total > 0) {
            setSelected(0);
        }
    }

    /**
     * Marks the dot of page selected; an index outside the row is ignored.
     */
    @Override
    public void setSelected(int selected) {
        // An out-of-range index leaves both the colours and current as they were.
        if (selected < 0 || selected >= total) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(dotDrawable(i == selected ? COLOR_SELECTED : COLOR_NORMAL));
        }
        current = selected;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public int getCurrentIndex() {
        return current;
    }

    private GradientDrawable dotDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, and adding 0.5 gives 17.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
