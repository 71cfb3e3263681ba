package com.zenvivik.online.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling of a PhotoView: a single tap on the photo is reported to the OnPhotoTapListener
 * with the tap position as fractions (0..1) of the photo; a double tap zooms in to twice the size
 * around the tap or back out; a pinch zooms between 1x and 3x. The zoom scales the whole view.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * Pinch zoom is held between 1x and MAX_SCALE. A double tap zooms to MID_SCALE.
     */
    private static final float MAX_SCALE = 3f;
    private static final float MID_SCALE = 2f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture, so single
                // and double taps are recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only when no second tap follows, so a double tap never also counts as
                // a single tap.
                return onSingleTap(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    // Zooming out returns to 1x about the centre, and setScale also clears the
                    // translation.
                    setScale(1f, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
                } else {
                    setScale(MID_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to the range. For example, 2.5x times a factor of 1.5 gives 3.75, which
                // is held at 3x.
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                setScale(scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // Ordered so that both detectors see every event; the || cannot skip either call.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (getScale() > 1f && v.getParent() != null) {
            // While zoomed in the pager must not take the drag away.
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return handled;
    }

    /**
     * Reports a tap inside the displayed photo; with no image loaded yet the whole view counts as
     * the photo.
     */
    boolean onSingleTap(float x, float y) {
        if (onPhotoTapListener == null) {
            return false;
        }
        RectF rect = getDisplayRect();
        // A zero-sized rectangle gives no valid fraction, so the tap is not reported.
        if (rect == null || rect.width() <= 0 || rect.height() <= 0) {
            return false;
        }
        if (!rect.contains(x, y)) {
            return false;
        }
        // For example, a photo drawn from x = 100 to 500 and tapped at x = 300 gives 0.5.
        onPhotoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        return true;
    }

    /**
     * Reports a tap on the middle of the photo.
     */
    boolean onCenterTap() {
        if (onPhotoTapListener == null) {
            return false;
        }
        onPhotoTapListener.onPhotoTap(imageView, 0.5f, 0.5f);
        return true;
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            // With no drawable or no intrinsic size, the whole view stands in for the photo.
            return new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        if (matrix != null) {
            // Maps the drawable's bounds to where the image matrix draws them. Padding is added
            // afterwards.
            matrix.mapRect(rect);
        }
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    private float getScale() {
        // The zoom is the view's own scaleX; setScale always sets scaleY to the same value.
        return imageView.getScaleX();
    }

    private void setScale(float scale, float focusX, float focusY) {
        // The old scale and pivot must be read before they change, because the translation
        // correction needs both.
        float oldScale = imageView.getScaleX();
        if (scale <= 1f) {
            imageView.setTranslationX(0f);
            imageView.setTranslationY(0f);
        } else {
            // Keep the photo in place on screen while the pivot moves.
            imageView.setTranslationX(imageView.getTranslationX() + (oldScale - 1f) * (focusX - imageView.getPivotX()));
            // For example, at 2x with the new focus 50 px right of the old pivot, the translation
            // grows by (2 - 1) * 50 = 50 px.
            imageView.setTranslationY(imageView.getTranslationY() + (oldScale - 1f) * (focusY - imageView.getPivotY()));
        }
        imageView.setPivotX(focusX);
        imageView.setPivotY(focusY);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    public interface OnPhotoTapListener {
        /**
         * x and y are the tap position as fractions of the photo's width and height.
         */
        void onPhotoTap(View view, float x, float y);
    }
}
