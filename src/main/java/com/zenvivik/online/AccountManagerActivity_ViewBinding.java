/*
 * Connects AccountManagerActivity's view fields to the views of its layout and later clears them.
 * The constructor looks up each view by id under the given root, checks its type and stores it in
 * the matching field. unbind sets every one of those fields to null and drops the target. A view
 * field added to or removed from the activity needs a matching line in both places.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class AccountManagerActivity_ViewBinding<T extends AccountManagerActivity> implements
        Unbinder {
    /**
     * Held until unbind; null afterward marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public AccountManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // layout or the view has another type, so a layout change shows up here at bind time.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
        target.personalHeader = Utils.findRequiredViewAsType(source, R.id.personal_header, "field 'personalHeader'", SimpleDraweeView.class);
        target.personalHeaderLayout = Utils.findRequiredViewAsType(source, R.id.personal_header_layout, "field 'personalHeaderLayout'", RelativeLayout.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.nicknameLayout = Utils.findRequiredViewAsType(source, R.id.nickname_layout, "field 'nicknameLayout'", RelativeLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", RelativeLayout.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
        target.accountSafeLayout = Utils.findRequiredViewAsType(source, R.id.account_safe_layout, "field 'accountSafeLayout'", RelativeLayout.class);
        target.balanceChargeLayout = Utils.findRequiredViewAsType(source, R.id.balance_charge_layout, "field 'balanceChargeLayout'", RelativeLayout.class);
        target.customerServiceLayout = Utils.findRequiredViewAsType(source, R.id.customer_service_layout, "field 'customerServiceLayout'", RelativeLayout.class);
        target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    }

    /**
     * A subclass overriding unbind must call this one so these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be released while the activity object is still
        // referenced.
        target.backBtn = null;
        target.titlebarTitle = null;
        target.personalHeader = null;
        target.personalHeaderLayout = null;
        target.nickname = null;
        target.nicknameLayout = null;
        target.username = null;
        target.usernameLayout = null;
        target.sex = null;
        target.sexLayout = null;
        target.birthday = null;
        target.birthdayLayout = null;
        target.addressLayout = null;
        target.accountSafeLayout = null;
        target.balanceChargeLayout = null;
        target.customerServiceLayout = null;
        target.logout = null;

        this.target = null;
    }
}
