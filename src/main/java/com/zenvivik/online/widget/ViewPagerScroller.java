package com.zenvivik.online.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller that slows a ViewPager's page change (the banner slides over a second instead of a
 * quarter of one). initViewPagerScroll puts it into the pager's private mScroller field.
 */
public class ViewPagerScroller extends Scroller {
    /**
     * Every page scroll lasts this many milliseconds, whatever duration the pager asks for.
     */
    private int mScrollDuration = 1000;

    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Ease-out curve f(t) = (t - 1)^5 + 1, with f(0) = 0 and f(1) = 1. Halfway through the
            // time it is already 0.97 of the way.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public ViewPagerScroller(Context context) {
        super(context, sInterpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is replaced by mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * Replaces the pager's scroller with this one; if the field cannot be reached the pager keeps
     * its own speed.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        try {
            // The field is private to ViewPager, so it is reached by reflection. If the lookup
            // fails, the exception is caught below and nothing changes.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
