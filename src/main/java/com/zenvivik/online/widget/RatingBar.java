/*
 * Draws a fixed row of five stars and fills part of them to show a score. setStar() clamps the
 * score and redraws. onMeasure asks for room for five stars with gaps between them. onDraw paints
 * each star grey, then paints it again in the fill colour, clipped to the part the score covers.
 */
package com.zenvivik.online.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only row of five stars showing a review score: setStar(3.5f) fills three and a half
 * stars in orange over grey outlines.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = 0xFFFF9900;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private float star = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int starSize;
    private int starPadding;

    public RatingBar(Context context) {
        super(context);
        init();
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Stars are 14 dp with 3 dp gaps, rounded to whole pixels.
        starSize = (int) (14 * density + 0.5f);
        starPadding = (int) (3 * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the score, kept between 0 and 5.
     */
    public void setStar(float star) {
        if (star < 0) {
            star = 0;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        this.star = star;
        setContentDescription(String.valueOf(star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2, stars are 28 px and gaps 6 px, so the content is 5 × 28 + 4 × 6 =
        // 164 px wide and 28 px high, plus padding.
        int w = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stars shrink to the height actually given and are spaced by that size, so a short view
        // keeps them adjacent; nothing is drawn when there is no room.
        int size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starPadding);
            buildStar(left, top, size);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // This is how much of star i the score covers, from 0 to 1. Example: score 3.5 gives 1
            // for stars 0 to 2, 0.5 for star 3 (left half filled) and 0 for star 4.
            float fill = Math.min(1f, Math.max(0f, star - i));
            if (fill > 0f) {
                // save/restore keeps this clip from cutting the next star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_FILL);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer and inner radius, 36 degrees apart, starting
        // straight up; y is subtracted because the canvas y axis points down.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
