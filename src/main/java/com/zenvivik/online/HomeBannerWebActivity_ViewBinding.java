/*
 * Wires the four views HomeBannerWebActivity reads (back button, title, WebView container, loading
 * indicator) into its fields and releases them in unbind(); target holds the activity between the
 * two calls and is nulled afterwards.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the view fields of HomeBannerWebActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class HomeBannerWebActivity_ViewBinding<T extends HomeBannerWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBannerWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // webViewLayout is the container the activity adds its WebView to at run time, so this id must
    // hold a LinearLayout.
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webView_layout, "field 'webViewLayout'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.webViewLayout = null;
    // Once these are null, any later read of loading or webViewLayout, such as in the activity's
    // WebViewClient callbacks or its onDestroy, throws NullPointerException.
    target.loading = null;

    this.target = null;
  }
}
