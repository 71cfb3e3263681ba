/*
 * Decides per move event who gets a drag. The down position is recorded, and a move that has gone
 * farther sideways than the touch slop and farther sideways than vertically is not intercepted, so
 * the child under the finger keeps it. Every other event falls through to the normal ScrollView
 * interception.
 */
package com.zenvivik.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that leaves mostly horizontal drags to its children (horizontal lists and pagers
 * inside the cart and mine pages) and takes only vertical ones.
 */
public class XScrollview extends ScrollView {
    private float downX;
    private float downY;
    /**
     * Scaled touch slop in pixels, read once from the device configuration; sideways movement must
     * exceed it before a move counts as horizontal.
     */
    private final int touchSlop;

    public XScrollview(Context context) {
        this(context, null);
    }

    public XScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public XScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: with a slop of 16, a move 30 px sideways and 10 px down returns false;
                // 10 px sideways and 30 px down goes to the ScrollView check.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
