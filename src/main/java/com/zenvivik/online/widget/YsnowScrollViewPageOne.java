package com.zenvivik.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The first page inside a SlidingMenu: it keeps vertical drags to itself while it can still
 * scroll in the drag direction, and lets the SlidingMenu take the drag once its bottom is reached
 * (so a further upward drag slides to the second page).
 */
public class YsnowScrollViewPageOne extends ScrollView {
    private float lastY;

    public YsnowScrollViewPageOne(Context context) {
        super(context);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Claim the gesture from the start. The parent SlidingMenu gets it only when a
                // move allows it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // dy < 0: the finger moves up, the content scrolls down.
                boolean canScroll = dy < 0 ? canScrollVertically(1) : canScrollVertically(-1);
                // The parent stays out while this view can still scroll that way, and on any
                // downward drag. An upward drag at the bottom releases the gesture to it.
                getParent().requestDisallowInterceptTouchEvent(canScroll || dy > 0);
                // dy is measured from the previous move, not from the down point.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset, so the next gesture starts with the parent free to intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
