/*
 * Butter Knife binding object for NewsActivity: the constructor looks up the four annotated views
 * in the inflated layout and writes them into the activity's fields, and unbind clears them again.
 * findRequiredViewAsType throws when an id is missing or has another view type, naming the field
 * in the message.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        target.adviceTab = Utils.findRequiredViewAsType(source, R.id.advice_tab, "field 'adviceTab'", TabLayout.class);
        target.advieVp = Utils.findRequiredViewAsType(source, R.id.advie_vp, "field 'advieVp'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than being ignored, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.titlebarTitle = null;
        target.adviceTab = null;
        target.advieVp = null;

        this.target = null;
    }
}
