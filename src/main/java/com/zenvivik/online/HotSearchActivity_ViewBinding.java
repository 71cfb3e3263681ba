/*
 * Finds five views of HotSearchActivity (back button, search box, two text buttons and the history
 * list) and assigns them to its fields; unbind() clears them in the same order and drops the
 * target, so a repeat call fails.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of HotSearchActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class HotSearchActivity_ViewBinding<T extends HotSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // The field et_context is bound to the view whose id is et_search, not et_context, so renaming
    // either side must keep this pairing.
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_context'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    // lvSearch takes the search_history_lv list; a ListView subclass also passes the type check,
    // but any other view type throws.
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.search_history_lv, "field 'lvSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the null check and the field clears work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.et_context = null;
    target.tvSearch = null;
    target.tvClean = null;
    target.lvSearch = null;

    this.target = null;
  }
}
