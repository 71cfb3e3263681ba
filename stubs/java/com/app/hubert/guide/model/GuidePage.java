/*
 * Stand-in for the NewbieGuide library's com.app.hubert.guide.model.GuidePage:
 * a small working replacement written from this app's callers (HomeFragment's four-step guide).
 */
package com.app.hubert.guide.model;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a guide: the views to highlight, the layout drawn over the screen, and the
 * animations played when the step comes and goes.
 */
public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private Animation enterAnimation;
    private Animation exitAnimation;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        if (view != null) {
            highLights.add(view);
        }
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        this.layoutResId = resId;
        return this;
    }

    public GuidePage setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    /**
     * Stored but never read here, whereas the library plays it as the page leaves.
     */
    public GuidePage setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }
}
