/*
 * Butter Knife binding object for NewsDetailActivity. The constructor resolves each of the twelve
 * annotated views from the inflated layout and writes it into the matching activity field, so the
 * activity can use them as soon as binding returns; unbind sets every one of them back to null and
 * drops the target. findRequiredViewAsType throws when an id is absent or the view has a different
 * type, naming the field in its message so a layout mismatch is easy to trace.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsDetailActivity_ViewBinding(T target, View source) {
        // The target is kept so that unbind can later reach the same activity and clear exactly
        // these fields.
        this.target = target;

        target.ll_introduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'll_introduce'", LinearLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
        target.detail_acname = Utils.findRequiredViewAsType(source, R.id.detail_acname, "field 'detail_acname'", TextView.class);
        target.detail_content = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detail_content'", TextView.class);
        target.detail_comnum = Utils.findRequiredViewAsType(source, R.id.detail_comnum, "field 'detail_comnum'", TextView.class);
        target.detail_lv = Utils.findRequiredViewAsType(source, R.id.detail_lv, "field 'detail_lv'", ListView.class);
        target.news_express = Utils.findRequiredViewAsType(source, R.id.news_express, "field 'news_express'", EditText.class);
        target.news_introduce = Utils.findRequiredViewAsType(source, R.id.news_introduce, "field 'news_introduce'", TextView.class);
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        target.detail_more = Utils.findRequiredViewAsType(source, R.id.detail_more, "field 'detail_more'", TextView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of being ignored, since the first call leaves target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here; a view added to one list must be
        // added to the other.
        target.ll_introduce = null;
        target.backBtn = null;
        target.detail_title = null;
        target.detail_acname = null;
        target.detail_content = null;
        target.detail_comnum = null;
        target.detail_lv = null;
        target.news_express = null;
        target.news_introduce = null;
        target.titlebarTitle = null;
        target.detail_more = null;
        target.ll_content = null;

        // Clearing target marks this binding as spent, which the check at the top of unbind relies
        // on.
        this.target = null;
    }
}
