package com.zenvivik.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position (to recolour the title bar over a banner) and
 * reaching an edge (to load the next page when the bottom is hit).
 */
public class ObservableScrollView extends ScrollView {
    private ScrollListener scrollListener;
    private ScrollOverListener scrollOverListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollOverListener(ScrollOverListener scrollOverListener) {
        this.scrollOverListener = scrollOverListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollListener(l, t, oldl, oldt);
        }
        // Arriving at the bottom by any route (drag, fling or a scrollTo from code) counts as
        // hitting the bottom edge, reported like a clamped over-scroll.
        int bottom = getMaxScrollY();
        // t != oldt skips calls with no movement. bottom > 0 needs content taller than the view.
        // oldt < bottom fires once on arriving, not on every move while at the bottom.
        if (scrollOverListener != null && t != oldt && bottom > 0 && t >= bottom && oldt < bottom) {
            scrollOverListener.onScrollOverListener(l, t, false, true);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY with scrollY == 0 is the top edge, with scrollY != 0 the bottom edge.
        if (scrollOverListener != null) {
            // Every clamp is passed on, so one arrival at the bottom may be reported both here and
            // from onScrollChanged.
            scrollOverListener.onScrollOverListener(scrollX, scrollY, clampedX, clampedY);
        }
    }

    private int getMaxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        // Child height less the inner height of the view: a 2000px child in an 800px view with no
        // padding gives 1200. A shorter child gives 0.
        return Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /**
     * Scroll position changes: l and t are the new scroll x and y, oldl and oldt the previous.
     */
    public interface ScrollListener {
        void onScrollListener(int l, int t, int oldl, int oldt);
    }

    /**
     * The view was pushed against an edge: clampedY with a non-zero scrollY is the bottom.
     */
    public interface ScrollOverListener {
        void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }
}
