package com.zenvivik.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

/**
 * Two-page vertical slider for the goods detail: its only child is a container whose first child
 * is the first page (goods info) and whose second holds the web view of the description. Each
 * page is as tall as this view; a drag is released onto the nearer page (a quarter of the height
 * is enough to change). The description URL given to setUrl is loaded into the web view the first
 * time the second page is reached.
 */
public class SlidingMenu extends ScrollView {
    private WebView webview;
    private String url;
    private String loadedUrl;
    /**
     * True once a release has snapped to the second page. It picks which threshold snapToPage
     * uses, and it lets setUrl load at once.
     */
    private boolean onSecondPage = false;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWebview(WebView webview) {
        this.webview = webview;
    }

    public void setUrl(String url) {
        this.url = url;
        // If the second page is already showing, a new URL is loaded now rather than at the next
        // snap.
        if (onSecondPage) {
            loadUrl();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each page fills the height of the slider.
        int height = getMeasuredHeight();
        if (height > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            boolean changed = false;
            for (int i = 0; i < content.getChildCount() && i < 2; i++) {
                View page = content.getChildAt(i);
                ViewGroup.LayoutParams lp = page.getLayoutParams();
                // Only a changed height triggers the second measure, so once both pages match the
                // view's height one pass is enough.
                if (lp != null && lp.height != height) {
                    lp.height = height;
                    changed = true;
                }
            }
            if (changed) {
                // Measure again so the content is sized with the new page heights in this same
                // pass.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ScrollView ends its drag first. Since fling does nothing here, the snap below is the
            // only movement after release.
            super.onTouchEvent(ev);
            snapToPage();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Pages snap on release, so a free fling is not wanted.
    }

    private void snapToPage() {
        int pageHeight = getHeight();
        if (pageHeight <= 0) {
            return;
        }
        int threshold = pageHeight / 4;
        int y = getScrollY();
        // The quarter is counted from the page being left. With a height of 800 the threshold is
        // 200: from the first page a scroll past 200 goes down, and from the second page a scroll
        // of 600 or less goes back up.
        boolean toSecond = onSecondPage ? y > pageHeight - threshold : y > threshold;
        smoothScrollTo(0, toSecond ? pageHeight : 0);
        // Updated before loading, so a later setUrl sees the page now shown.
        onSecondPage = toSecond;
        if (toSecond) {
            loadUrl();
        }
    }

    private void loadUrl() {
        if (webview != null && url != null && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webview.loadUrl(url);
        }
    }
}
