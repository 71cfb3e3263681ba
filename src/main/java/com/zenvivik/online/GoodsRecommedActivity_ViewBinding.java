/*
 * Connects GoodsRecommedActivity's three view fields to views in the given layout and later clears
 * them. The constructor looks each view up by id and casts it, failing if one is missing. unbind
 * nulls the same fields and the stored target, so a second unbind throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoodsRecommedActivity_ViewBinding<T extends GoodsRecommedActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsRecommedActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.titlebarTitle = null;
        target.goodsRv = null;

        this.target = null;
    }
}
