/*
 * Connects the twenty view fields of StoreNearListActivity to views found under a source view, and
 * clears them again. The constructor looks up each ID, checks its type and writes the view
 * straight into the target's field, so it must run before the activity uses any of them. unbind
 * then sets those same fields, and the stored target, to null.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Generic in T, so the same binding serves StoreNearListActivity and any subclass of it.
 */
public class StoreNearListActivity_ViewBinding<T extends StoreNearListActivity> implements Unbinder {
  /**
   * Kept only until unbind, which both clears it and uses it to detect a second call.
   */
  protected T target;

  @UiThread
  public StoreNearListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from source or the view has a different
    // type, naming the quoted field in the error, so a layout without any of these IDs fails here
    // at binding rather than later.
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.storeLvRefresh = Utils.findRequiredViewAsType(source, R.id.store_near_refresh, "field 'storeLvRefresh'", PtrClassicFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.st_rv, "field 'rv'", RecyclerView.class);
    target.sale = Utils.findRequiredViewAsType(source, R.id.tab_sale, "field 'sale'", TextView.class);
    target.ln_xiaoliang = Utils.findRequiredViewAsType(source, R.id.ln_xiaoliang, "field 'ln_xiaoliang'", LinearLayout.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.tab_credit, "field 'credit'", TextView.class);
    target.ln_xinyong = Utils.findRequiredViewAsType(source, R.id.ln_xinyong, "field 'ln_xinyong'", LinearLayout.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'collection'", TextView.class);
    target.ln_shoucang = Utils.findRequiredViewAsType(source, R.id.ln_shoucang, "field 'ln_shoucang'", LinearLayout.class);
    target.ln_sx = Utils.findRequiredViewAsType(source, R.id.ln_sx, "field 'ln_sx'", LinearLayout.class);
    target.lift = Utils.findRequiredViewAsType(source, R.id.tab_lift, "field 'lift'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.storeLongitude = Utils.findRequiredViewAsType(source, R.id.storeLongitude, "field 'storeLongitude'", TextView.class);
    target.storeAtitude = Utils.findRequiredViewAsType(source, R.id.storeAtitude, "field 'storeAtitude'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views so they are not held after
    // the view hierarchy is gone.
    target.back_btn = null;
    target.img_btn = null;
    target.drawerLayout = null;
    target.reset = null;
    target.confirm = null;
    target.storeLvRefresh = null;
    target.rv = null;
    target.sale = null;
    target.ln_xiaoliang = null;
    target.credit = null;
    target.ln_xinyong = null;
    target.collection = null;
    target.ln_shoucang = null;
    target.ln_sx = null;
    target.lift = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.storeLongitude = null;
    target.storeAtitude = null;

    // Cleared last so that the check above fires on any later call.
    this.target = null;
  }
}
