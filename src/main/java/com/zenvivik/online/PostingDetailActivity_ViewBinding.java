/*
 * Looks up each view the post-detail screen needs in the given root view, stores it in the
 * matching field of the target activity, and clears those fields again on unbind. The constructor
 * needs a source view that already holds the layout, so that every id can be found. unbind can run
 * only once, because it leaves target null and a second call then throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class PostingDetailActivity_ViewBinding<T extends PostingDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so null means the binding has already
   * been released.
   */
  protected T target;

  @UiThread
  public PostingDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the message names the field. A layout missing any of these fifteen views
    // therefore fails here, not on first use.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.rcy_good = Utils.findRequiredViewAsType(source, R.id.rcy_good, "field 'rcy_good'", RecyclerView.class);
    target.img_love = Utils.findRequiredViewAsType(source, R.id.img_love, "field 'img_love'", ImageView.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    // The field name and the id differ here (listView against lv_commont), as they do for
    // sdvImg/icon_img and tv_news_introduce/news_introduce. The id is what must exist in the
    // layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_commont, "field 'listView'", ListView.class);
    target.news_express = Utils.findRequiredViewAsType(source, R.id.news_express, "field 'news_express'", EditText.class);
    target.tv_news_introduce = Utils.findRequiredViewAsType(source, R.id.news_introduce, "field 'tv_news_introduce'", TextView.class);
    target.tv_more_commont = Utils.findRequiredViewAsType(source, R.id.tv_more_commont, "field 'tv_more_commont'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from nulling fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree once the screen is torn
    // down.
    target.backBtn = null;
    target.titlebarTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.sdvImg = null;
    target.rcy_good = null;
    target.img_love = null;
    target.tv_pinglun = null;
    target.listView = null;
    target.news_express = null;
    target.tv_news_introduce = null;
    target.tv_more_commont = null;
    target.ll_more = null;
    target.tv_count = null;

    // Cleared last, after every field, so the guard above trips on any later call.
    this.target = null;
  }
}
