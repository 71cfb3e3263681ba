/*
 * Binds PostingSearchActivity's back button, the rcy_posting_search RecyclerView, a ClearEditText
 * search box and the back_menus text into fields, and clears them on unbind(); after that a second
 * unbind() throws.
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

import com.zenvivik.online.widget.ClearEditText;

/**
 * Binds the view fields of PostingSearchActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class PostingSearchActivity_ViewBinding<T extends PostingSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PostingSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.rcy_posting_search = Utils.findRequiredViewAsType(source, R.id.rcy_posting_search, "field 'rcy_posting_search'", RecyclerView.class);
    // editText is read from id search and must be the app's ClearEditText, so a plain EditText at
    // that id fails the cast.
    target.editText = Utils.findRequiredViewAsType(source, R.id.search, "field 'editText'", ClearEditText.class);
    // back_menus is typed TextView, so any TextView subclass at that id passes the check.
    target.back_menus = Utils.findRequiredViewAsType(source, R.id.back_menus, "field 'back_menus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The clears follow the lookup order, but each field is independent, so the order carries no
    // meaning.
    target.back_btn = null;
    target.rcy_posting_search = null;
    target.editText = null;
    target.back_menus = null;

    this.target = null;
  }
}
