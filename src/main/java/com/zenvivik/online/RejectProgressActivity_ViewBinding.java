/*
 * Connects each @BindView field of RejectProgressActivity to its view inside a source View, and
 * later clears those fields again. The constructor looks up every id through Butter Knife's
 * Utils.findRequiredViewAsType and stores the typed view in the target. unbind nulls the same
 * fields and then drops the target, so a second call fails.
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

/**
 * Typed on T so one binder also serves subclasses of the activity.
 */
public class RejectProgressActivity_ViewBinding<T extends RejectProgressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RejectProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // source or the view has another type, so a layout change surfaces here.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
    target.tv_corp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tv_corp'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Several ids differ from their field names, for example is_take fills isRecyclingGoods and
    // buyer_name fills trueName; keep both sides in step when renaming.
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
    // Calling unbind a second time reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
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

    // Clearing the target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
