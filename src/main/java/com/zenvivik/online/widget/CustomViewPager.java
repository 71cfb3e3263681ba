package com.zenvivik.online.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (setNoScroll(true)); pages then change only through
 * setCurrentItem, e.g. from the tabs.
 */
public class CustomViewPager extends ViewPager {
    private boolean noScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Not intercepting leaves touches to the children; returning false in onTouchEvent
            // ignores drags on the pager itself.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Without swiping a tab change jumps straight to the page.
        if (noScroll) {
            // false skips the smooth scroll. The two-argument setCurrentItem overload is not
            // overridden and keeps its own behaviour.
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }
}
