package com.zenvivik.online.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView whose text runs as a marquee once it is selected, even when it has no
 * focus (several of them scroll at once in a list row).
 */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context) {
        super(context);
        init();
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A marquee needs one line and MARQUEE ellipsizing. It runs only while the view is
        // selected and reports focus.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * Reports focus so the marquee keeps running without the view holding the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
