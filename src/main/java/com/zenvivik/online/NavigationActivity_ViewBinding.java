/*
 * Connects NavigationActivity to its layout by looking up eight views by ID in a source view and
 * storing them in the activity's fields. unbind sets those fields back to null and may run only
 * once.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class NavigationActivity_ViewBinding<T extends NavigationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NavigationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when a view with this ID is absent or is not of the given class; the quoted field name
    // identifies it in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapsView, "field 'mapView'", MapView.class);
    target.btn_route_search = Utils.findRequiredViewAsType(source, R.id.btn_route_search, "field 'btn_route_search'", RadioButton.class);
    target.btn_bus_search = Utils.findRequiredViewAsType(source, R.id.btn_bus_search, "field 'btn_bus_search'", RadioButton.class);
    target.btn_wark_search = Utils.findRequiredViewAsType(source, R.id.btn_wark_search, "field 'btn_wark_search'", RadioButton.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.id_view = Utils.findRequiredViewAsType(source, R.id.id_view, "field 'id_view'", RelativeLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means later use of these views from the activity fails instead of
    // touching a discarded layout.
    target.mapView = null;
    target.btn_route_search = null;
    target.btn_bus_search = null;
    target.btn_wark_search = null;
    target.bottomSheetLayout = null;
    target.id_view = null;
    target.tvStart = null;
    target.tvEnd = null;

    // Marks this binding as cleared, so the check above rejects any further unbind call.
    this.target = null;
  }
}
