/*
 * Adds a horizontal ProgressBar as a child of the WebView and drives it from a WebChromeClient's
 * progress callbacks. onScrollChanged moves the bar to the current scroll offset so it stays over
 * the visible top edge. A WebChromeClient set on this view later replaces this one, and the bar is
 * then no longer updated.
 */
package com.zenvivik.online.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin horizontal progress bar along its top edge that fills while a page loads
 * and disappears when it is done.
 */
@SuppressWarnings("deprecation")
public class ProgressBarWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressBarWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Bar height is 3 dp converted to pixels for the screen density, for example 9 px at
        // density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // WebView lays its children out with AbsoluteLayout params, so x and y are positions in
        // the page content; the width fills the view.
        addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Hidden until the first progress report below 100.
        progressBar.setVisibility(View.GONE);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished loading; any lower value shows the bar and sets
                // its fill, out of the maximum of 100 set above.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar stays at the top of the visible area while the page scrolls.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // l and t are the new scroll offsets, so using them as the child's position puts the bar
        // at the visible top-left corner; setLayoutParams requests the layout that applies the
        // move.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
