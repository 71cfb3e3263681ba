/*
 * Binds each hot-posting entry to a card: the poster's image loads through Fresco from the shop
 * host plus memberImg, the title is parsed as HTML, and a tap opens PostingDetailActivity with the
 * posting's fields packed into a Bundle.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.PostingDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Hotpostings;

public class HotPostingAdapter extends BaseQuickAdapter<Hotpostings> {


    public HotPostingAdapter() {
        // No initial list is given, so rows appear only once data is set on the adapter.
        super(R.layout.hot_card_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Hotpostings item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.icon_img);
        simpleDraweeView.setImageURI(Uri.parse("http://www.shop.example"+item.memberImg));
        // fromHtml turns markup in the name into styled text, so tags show as formatting rather
        // than as raw characters.
        helper.setText(R.id.tv_title, Html.fromHtml(item.postingsName));
        helper.setOnClickListener(R.id.ll_hot_posting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostingDetailActivity.class);
                Bundle bundle = new Bundle();
                // memberImg goes in as the raw relative path, without the host prefix; createTime
                // and commentsNum go in as long and int, so the receiver must read them with
                // getLong and getInt.
                bundle.putString("postingsId", item.postingsId);
                bundle.putString("memberImg", item.memberImg);
                bundle.putString("postingsName", item.postingsName);
                bundle.putLong("createTime", item.createTime);
                bundle.putString("postingsContent", item.postingsContent);
                bundle.putString("circleId", item.circleId);
                bundle.putInt("commentsNum", item.commentsNum);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
