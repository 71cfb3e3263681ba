/*
 * Binds and clears the six view fields of a MainActivity: the constructor looks up each id in the
 * source view and assigns it to the matching field, and unbind sets them back to null.
 * findRequiredViewAsType throws, naming the field, when a view is missing or of another type.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.main_ll_bottom = Utils.findRequiredViewAsType(source, R.id.main_ll_bottom, "field 'main_ll_bottom'", LinearLayout.class);
    target.radioMain = Utils.findRequiredViewAsType(source, R.id.radioMain, "field 'radioMain'", TextView.class);
    target.radioClassify = Utils.findRequiredViewAsType(source, R.id.radioClassify, "field 'radioClassify'", TextView.class);
    target.radioShopping = Utils.findRequiredViewAsType(source, R.id.radioShopping, "field 'radioShopping'", TextView.class);
    target.radioMine = Utils.findRequiredViewAsType(source, R.id.radioMine, "field 'radioMine'", TextView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'cartCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_ll_bottom = null;
    target.radioMain = null;
    target.radioClassify = null;
    target.radioShopping = null;
    target.radioMine = null;
    target.cartCount = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
