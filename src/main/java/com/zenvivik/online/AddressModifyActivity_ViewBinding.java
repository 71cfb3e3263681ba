/*
 * Binds each view field of AddressModifyActivity to the view with its id inside source, and clears
 * those fields again. The constructor uses findRequiredViewAsType, which throws when an id is
 * missing or the view has another type, so the layout must contain all fourteen ids. unbind sets
 * every field to null and drops target, so a second call finds target null and throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddressModifyActivity_ViewBinding<T extends AddressModifyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  protected T target;

  @UiThread
  public AddressModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.etxtUsername = Utils.findRequiredViewAsType(source, R.id.etxt_username, "field 'etxtUsername'", EditText.class);
    target.etxtMobile = Utils.findRequiredViewAsType(source, R.id.etxt_mobile, "field 'etxtMobile'", EditText.class);
    target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txt_district, "field 'txtDistrict'", TextView.class);
    target.layoutDistrict = Utils.findRequiredViewAsType(source, R.id.layout_district, "field 'layoutDistrict'", LinearLayout.class);
    target.etxtAddress = Utils.findRequiredViewAsType(source, R.id.etxt_address, "field 'etxtAddress'", EditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_mapaddress, "field 'llAddress'", LinearLayout.class);
    target.etReAddress = Utils.findRequiredViewAsType(source, R.id.etxt_return_address, "field 'etReAddress'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.layout_jw = Utils.findRequiredViewAsType(source, R.id.layout_jw, "field 'layout_jw'", LinearLayout.class);
    target.tv_jw = Utils.findRequiredViewAsType(source, R.id.txt_jwd, "field 'tv_jw'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.etxtUsername = null;
    target.etxtMobile = null;
    target.txtDistrict = null;
    target.layoutDistrict = null;
    target.etxtAddress = null;
    target.llAddress = null;
    target.etReAddress = null;
    target.btnSave = null;
    target.layout_jw = null;
    target.tv_jw = null;
    target.ll_location = null;
    target.tv_location = null;

    // Clearing target last makes any later unbind call throw instead of clearing the fields a
    // second time.
    this.target = null;
  }
}
