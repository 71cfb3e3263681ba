package com.zenvivik.online.utils.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given view with the given theme, centred; width and height in pixels
 * (0 or less: the view's own size).
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        // style is a theme resource id, not a Dialog constant.
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        // Without a window, the gravity and size stay as the theme gives them.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // The sizes are in pixels, not dp; 0 or less wraps the content.
            params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
