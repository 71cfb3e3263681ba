/*
 * Looks up eleven views in the given root view, checks each against its expected widget type, and
 * stores it straight into the matching field of the activity, so those fields must be reachable
 * from this package. The constructor does all the binding in one pass and unbind undoes it. Call
 * each once, in that order, on the main thread.
 */
package com.zenvivik.online.change.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of CurrentPriceMoreActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class CurrentPriceMoreActivity_ViewBinding<T extends CurrentPriceMoreActivity> implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, which sets it to null so
   * that a second unbind can be detected.
   */
  protected T target;

  @UiThread
  public CurrentPriceMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view is another type. A layout change that drops or retypes one of these ids therefore
    // fails here instead of leaving a null field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.specLv = Utils.findRequiredViewAsType(source, R.id.spec_lv, "field 'specLv'", ListView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.gl_rv, "field 'rv'", RecyclerView.class);
    target.goodsLvRefresh = Utils.findRequiredViewAsType(source, R.id.goods_lv_refresh, "field 'goodsLvRefresh'", PtrClassicFrameLayout.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.ln_background = Utils.findRequiredViewAsType(source, R.id.ln_background, "field 'ln_background'", LinearLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here. The nulling below means the activity no longer reaches its
    // views through these fields after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.reset = null;
    target.confirm = null;
    target.specLv = null;
    target.rv = null;
    target.goodsLvRefresh = null;
    target.titlebar_title = null;
    target.img_search = null;
    target.back_btn = null;
    target.ln_background = null;
    target.title_bar = null;

    this.target = null;
  }
}
