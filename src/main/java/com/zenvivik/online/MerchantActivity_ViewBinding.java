/*
 * Connects fields of a MerchantActivity (or a subclass) to views inside a given root view, and
 * later disconnects them. The constructor looks up each view by resource id, checks its type and
 * stores it in the matching field of the target. unbind sets those same fields back to null and
 * drops the stored target. The constructor must run first, on the UI thread, and unbind may run
 * only once afterwards, because a second call finds no target and throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.widget.ClearEditText;
import com.zenvivik.online.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Generic over T so a subclass of MerchantActivity can be bound by the same code; the fields are
 * assigned directly, so they must be accessible from this package.
 */
public class MerchantActivity_ViewBinding<T extends MerchantActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set from construction until unbind, and a null value marks
     * bindings that were already cleared.
     */
    protected T target;

    /**
     * source is the view searched for every id below. Every lookup is required: if an id is absent
     * from source, or the view found is not of the given class, ButterKnife's Utils throws with
     * the quoted field description in its message. A layout that drops any of these ids therefore
     * makes construction fail.
     */
    @UiThread
    public MerchantActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.ll_yhhd = Utils.findRequiredViewAsType(source, R.id.ll_yhhd, "field 'll_yhhd'", LinearLayout.class);
        // The field name and the id differ here: recyclerView receives the view whose id is
        // merchant_info.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_info, "field 'recyclerView'", RecyclerView.class);
        // These fields are declared as NoScrollListView in the target, so the views with these ids
        // must be of that class.
        target.rv_xsqg = Utils.findRequiredViewAsType(source, R.id.rv_xsqg, "field 'rv_xsqg'", NoScrollListView.class);
        target.rv_tg = Utils.findRequiredViewAsType(source, R.id.rv_tg, "field 'rv_tg'", NoScrollListView.class);
        target.rbStoreDynamics = Utils.findRequiredViewAsType(source, R.id.rb_store_dynamics, "field 'rbStoreDynamics'", RadioButton.class);
        target.rbAllGoods = Utils.findRequiredViewAsType(source, R.id.rb_allgoods, "field 'rbAllGoods'", RadioButton.class);
        target.rbCoupon = Utils.findRequiredViewAsType(source, R.id.rb_coupon, "field 'rbCoupon'", RadioButton.class);
        target.rbUpNews = Utils.findRequiredViewAsType(source, R.id.rb_upnews, "field 'rbUpNews'", RadioButton.class);
        // tvSearch is bound to the view with id back_menus; the search input itself goes to
        // clearEditText further down.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.back_menus, "field 'tvSearch'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvConllect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvConllect'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'image'", SimpleDraweeView.class);
        target.sdvBannerView = Utils.findRequiredViewAsType(source, R.id.sdv_banner_view, "field 'sdvBannerView'", SimpleDraweeView.class);
        target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
        target.tvDiandetail = Utils.findRequiredViewAsType(source, R.id.tv_dian_detail, "field 'tvDiandetail'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.tv_hot_classify = Utils.findRequiredViewAsType(source, R.id.tv_hot_classify, "field 'tv_hot_classify'", TextView.class);
        target.tv_call_maijia = Utils.findRequiredViewAsType(source, R.id.tv_call_maijia, "field 'tv_call_maijia'", TextView.class);
        // The view with id search must be a ClearEditText, the project's own widget, or the type
        // check above fails.
        target.clearEditText = Utils.findRequiredViewAsType(source, R.id.search, "field 'clearEditText'", ClearEditText.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_xsqg = Utils.findRequiredViewAsType(source, R.id.ll_xsqg, "field 'll_xsqg'", LinearLayout.class);
        target.ll_cztg = Utils.findRequiredViewAsType(source, R.id.ll_cztg, "field 'll_cztg'", LinearLayout.class);
        target.tv_xsqg_more = Utils.findRequiredViewAsType(source, R.id.tv_xsqg_more, "field 'tv_xsqg_more'", TextView.class);
        target.tv_cztg_more = Utils.findRequiredViewAsType(source, R.id.tv_cztg_more, "field 'tv_cztg_more'", TextView.class);
        target.lv_promotion = Utils.findRequiredViewAsType(source, R.id.lv_promotion, "field 'lv_promotion'", NoScrollListView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_hd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tv_hd'", TextView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        // Last lookup; unbind clears this field last as well, keeping both lists in the same
        // order.
        target.scrollRefresh = Utils.findRequiredViewAsType(source, R.id.scroll_refresh, "field 'scrollRefresh'", PtrClassicFrameLayout.class);
    }

    /**
     * CallSuper forces a subclass binding that overrides unbind to call this version, which clears
     * the fields declared for MerchantActivity.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so it can be checked first and cleared at the end; null means unbind
        // already ran.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each field the constructor set, in the same order, so the target no longer
        // references its views once unbound.
        target.ll_layout = null;
        target.ll_yhhd = null;
        target.recyclerView = null;
        target.rv_xsqg = null;
        target.rv_tg = null;
        target.rbStoreDynamics = null;
        target.rbAllGoods = null;
        target.rbCoupon = null;
        target.rbUpNews = null;
        target.tvSearch = null;
        target.tvName = null;
        target.tvConllect = null;
        target.image = null;
        target.sdvBannerView = null;
        target.tvGuanzhu = null;
        target.tvDiandetail = null;
        target.backBtn = null;
        target.tv_hot_classify = null;
        target.tv_call_maijia = null;
        target.clearEditText = null;
        target.ll_content = null;
        target.ll_xsqg = null;
        target.ll_cztg = null;
        target.tv_xsqg_more = null;
        target.tv_cztg_more = null;
        target.lv_promotion = null;
        target.tv_status = null;
        target.tv_content = null;
        target.tv_hd = null;
        target.iv_arrow = null;
        target.iv_collect = null;
        target.scrollRefresh = null;

        // Dropping the target makes any later unbind call throw instead of clearing twice.
        this.target = null;
    }
}
