/*
 * Stand-in for the NewbieGuide library's com.app.hubert.guide.NewbieGuide (and its builder):
 * a small working replacement written from this app's callers (HomeFragment's four-step guide).
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide pages one after another over the host's screen: a dark cover with the page's views
 * cut out, and the page's layout on top. A tap goes to the next page; after the last one the cover
 * goes away. A guide is shown once per label (remembered in SharedPreferences) unless alwaysShow.
 */
public class NewbieGuide {

    static final String PREFS_NAME = "NewbieGuide";

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private String label;
        private boolean alwaysShow = false;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            Activity activity = fragment.getActivity();
            if (activity == null || pages.isEmpty()) {
                return;
            }
            if (label == null) {
                throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
            }
            SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (!alwaysShow && sp.getBoolean(label, false)) {
                return;
            }
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            sp.edit().putBoolean(label, true).apply();
            GuideLayout layout = new GuideLayout(activity, pages);
            content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layout.showPage(0);
        }
    }

    /** The cover: dims the screen, cuts out the current page's highlights, shows the page layout. */
    static class GuideLayout extends FrameLayout {
        private final List<GuidePage> pages;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private int current = -1;
        private View pageView;

        GuideLayout(Context context, List<GuidePage> pages) {
            super(context);
            this.pages = pages;
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            });
        }

        void showPage(int index) {
            current = index;
            GuidePage page = pages.get(index);
            if (page.getLayoutResId() != 0) {
                pageView = LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, false);
                addView(pageView);
                if (page.getEnterAnimation() != null) {
                    pageView.startAnimation(page.getEnterAnimation());
                }
            }
            invalidate();
        }

        /**
         * Moves on at once without playing the page's exit animation, which the library plays
         * before the next page.
         */
        void next() {
            if (pageView != null) {
                pageView.clearAnimation();
                removeView(pageView);
                pageView = null;
            }
            if (current + 1 < pages.size()) {
                showPage(current + 1);
            } else {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(this);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
            if (current >= 0) {
                int[] self = new int[2];
                getLocationInWindow(self);
                int[] loc = new int[2];
                for (View v : pages.get(current).getHighLights()) {
                    v.getLocationInWindow(loc);
                    rect.set(loc[0] - self[0], loc[1] - self[1],
                            loc[0] - self[0] + v.getWidth(), loc[1] - self[1] + v.getHeight());
                    canvas.drawRect(rect, clearPaint);
                }
            }
            canvas.restoreToCount(saved);
        }
    }
}
