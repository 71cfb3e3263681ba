/*
 * Binds the four views that MyConcernGoodFragment uses, from a root view to the fragment's fields,
 * and clears them again. The constructor looks up each view by its resource id and casts it to the
 * field's type; a view that is absent or of the wrong type makes the lookup fail at bind time.
 * unbind nulls the same fields and drops the target.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyConcernGoodFragment_ViewBinding<T extends MyConcernGoodFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyConcernGoodFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup can say which binding broke; the two
    // RecyclerView fields come from different ids.
    target.lvGood = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGood'", RecyclerView.class);
    target.recommended_gv = Utils.findRequiredViewAsType(source, R.id.rcv_comm, "field 'recommended_gv'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_cooos, "field 'linearLayout'", LinearLayout.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call on the same binding always throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGood = null;
    target.recommended_gv = null;
    target.linearLayout = null;
    target.rvRefresh = null;

    this.target = null;
  }
}
