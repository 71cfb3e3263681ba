/*
 * Binds circle postings to rows showing the poster's name and avatar, the formatted creation time,
 * the HTML content, and the like and comment counts. A tap on the like count goes to the list's
 * item child click listener. A tap anywhere on the posting body opens PostingDetailActivity, with
 * the posting's fields copied into a Bundle.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.PostingDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Hotpostings;
import com.zenvivik.online.utils.TimeUtils;

public class CircleDetailAdapter extends BaseQuickAdapter<Hotpostings> {


    public CircleDetailAdapter() {
        super(R.layout.circle_detail_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Hotpostings item) {

        // createTime is a long; TimeUtils.format turns it into the displayed text.
        String time = TimeUtils.format(item.createTime);
        helper.setText(R.id.tv_name, item.postingsName);
        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_content, Html.fromHtml(item.postingsContent));
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.icon_img);
        // Fresco loads the avatar from the site host followed by memberImg.
        simpleDraweeView.setImageURI(Uri.parse("http://www.shop.example" + item.memberImg));
        // Concatenating with an empty string turns the numeric counts into text for display.
        helper.setText(R.id.tv_love, "" + item.riokin);
        helper.setText(R.id.tv_chat, "" + item.commentsNum);
        // Only the like count is routed to the child click listener; the whole body gets its own
        // listener below.
        helper.setOnClickListener(R.id.tv_love, new OnItemChildClickListener());
        LinearLayout linearLayout = helper.getView(R.id.ll_circle_detail);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostingDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives these same values, keyed by field name, together with
                // createTime as a long and commentsNum as an int.
                bundle.putString("postingsId", item.postingsId);
                bundle.putString("memberImg", item.memberImg);
                bundle.putString("postingsName", item.postingsName);
                bundle.putString("postingsContent", item.postingsContent);
                bundle.putString("circleId", item.circleId);
                bundle.putLong("createTime", item.createTime);
                bundle.putInt("commentsNum", item.commentsNum);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }


}
