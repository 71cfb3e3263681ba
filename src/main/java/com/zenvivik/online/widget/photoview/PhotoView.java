package com.zenvivik.online.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for the full-screen photo pager, with tap, double-tap and pinch zoom handled by a
 * PhotoViewAttacher.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Runs in every constructor, so mAttacher is set before any method can use it. The
        // attacher makes itself this view's touch listener.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    /**
     * A click from code or accessibility counts as a tap on the middle of the photo.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // The view's own click listener runs first. The result is true if either the listener or
        // the attacher handled the click.
        return mAttacher.onCenterTap() || handled;
    }
}
