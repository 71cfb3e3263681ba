/*
 * Connects the detail activity's fields to views found by id under a source view, and later clears
 * them. The constructor looks up each required view and casts it to the field's type. The quoted
 * field description goes into the error raised when a view is missing. unbind sets every bound
 * field and the stored target to null, and a second unbind call throws. Several ids differ from
 * their field names: is_take fills isRecyclingGoods, buyer_* fills the recipient fields, and
 * take_* fills the sender fields, so changing the layout means changing these lookups too.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.widget.NoScrollListView;

public class ChangeGoodsExpressActivity_ViewBinding<T extends ChangeGoodsExpressActivity> implements Unbinder {
    /**
     * Holds the activity until unbind, and its null value is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public ChangeGoodsExpressActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or the view has a
        // different type.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        target.txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
        target.tv_corp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tv_corp'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.isRecyclingGoods = Utils.findRequiredViewAsType(source, R.id.is_take, "field 'isRecyclingGoods'", TextView.class);
        target.trueName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'trueName'", TextView.class);
        target.mobPhone = Utils.findRequiredViewAsType(source, R.id.buyer_tel, "field 'mobPhone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.buyer_address, "field 'address'", TextView.class);
        target.senderName = Utils.findRequiredViewAsType(source, R.id.take_name, "field 'senderName'", TextView.class);
        target.senderMobile = Utils.findRequiredViewAsType(source, R.id.take_tel, "field 'senderMobile'", TextView.class);
        target.planRecvTime = Utils.findRequiredViewAsType(source, R.id.take_time, "field 'planRecvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing bindings twice is treated as an error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.titlebarTitle = null;
        target.txtDescribe = null;
        target.txtMessage = null;
        target.lv = null;
        target.tv_corp = null;
        target.tv_number = null;
        target.isRecyclingGoods = null;
        target.trueName = null;
        target.mobPhone = null;
        target.address = null;
        target.senderName = null;
        target.senderMobile = null;
        target.planRecvTime = null;

        // Dropped last, after every field is cleared, so the activity is no longer referenced from
        // here.
        this.target = null;
    }
}
