/*
 * Fills the activity's annotated view fields by id from a root view, and sets them back to null
 * when unbind is called.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AddressManagerActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is absent or the view is of another
		// type, so a layout mismatch fails here instead of leaving a null field.
		target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
		target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
		target.addressAdd = Utils.findRequiredViewAsType(source, R.id.address_add, "field 'addressAdd'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one sets target to null at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backBtn = null;
		target.titlebarTitle = null;
		target.recycleView = null;
		target.refreshLayout = null;
		target.addressAdd = null;

		this.target = null;
	}
}
