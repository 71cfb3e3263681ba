package com.zenvivik.online.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog that floats at one edge of the screen (e.g. Gravity.BOTTOM for a picker) across the full
 * width, styled by the given theme (its window animation included).
 */
public class FloatingDialog extends Dialog {
    private final int gravity;

    public FloatingDialog(Context context, int theme, int gravity) {
        super(context, theme);
        this.gravity = gravity;
        setCanceledOnTouchOutside(true);
        placeWindow();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window is placed again once the content exists, so a layout set after construction
        // keeps the chosen edge and the full width.
        super.setContentView(layoutResID);
        placeWindow();
    }

    /**
     * Pins the window to the given gravity at full screen width and content height. Nothing is
     * done while there is no window.
     */
    private void placeWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
