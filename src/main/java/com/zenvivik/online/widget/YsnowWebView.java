package com.zenvivik.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The second page inside a SlidingMenu: the web view scrolls its page itself, and at the top of
 * the page a downward drag is left to the SlidingMenu (which slides back to the first page).
 */
public class YsnowWebView extends WebView {
    private float lastY;

    public YsnowWebView(Context context) {
        super(context);
    }

    public YsnowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YsnowWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // The web view holds the gesture from the start.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Only a downward drag while the page is at its very top goes to the SlidingMenu;
                // every other move keeps it out.
                boolean atTopPullingDown = dy > 0 && getScrollY() == 0;
                getParent().requestDisallowInterceptTouchEvent(!atTopPullingDown);
                // Compared with the previous move, so the direction can change within one gesture.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
