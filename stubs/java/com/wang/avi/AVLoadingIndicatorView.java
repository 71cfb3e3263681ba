/*
 * Stand-in for the AVLoadingIndicatorView library's com.wang.avi.AVLoadingIndicatorView:
 * a small working replacement written from this app's callers (loading dialog of BaseActivity and
 * BaseFragment, the WebView screen's R.id.loading).
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc. smoothToShow() makes it visible and spins it; smoothToHide() hides it and stops.
 * The indicator name is kept but every indicator draws the same arc.
 */
public class AVLoadingIndicatorView extends View {

    private static final long FRAME_MS = 16;
    private static final int DEFAULT_SIZE_DP = 48;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private String mIndicatorName = "BallPulseIndicator";
    private float mAngle = 0f;
    private boolean mAnimating = false;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mAngle = (mAngle + 10f) % 360f;
            invalidate();
            if (mAnimating) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stub takes its look from no XML attributes: the colour is always this grey. The
        // library reads indicatorName and indicatorColor from the layout.
        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setIndicator(String indicatorName) {
        mIndicatorName = indicatorName;
        invalidate();
    }

    /**
     * The library fades the view in when showing it and fades it out when hiding it. Here both
     * only switch visibility and start or stop the spin.
     */
    public void smoothToShow() {
        setVisibility(VISIBLE);
        start();
    }

    public void smoothToHide() {
        stop();
        setVisibility(GONE);
    }

    private void start() {
        if (!mAnimating) {
            mAnimating = true;
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    private void stop() {
        mAnimating = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h);
        if (d <= 0) {
            return;
        }
        float stroke = Math.max(2f, d / 10f);
        mPaint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (w - d) / 2f + stroke / 2f;
        float top = getPaddingTop() + (h - d) / 2f + stroke / 2f;
        mOval.set(left, top, left + d - stroke, top + d - stroke);
        mPaint.setAlpha(80);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setAlpha(255);
        canvas.drawArc(mOval, mAngle, 270, false, mPaint);
    }
}
