/*
 * Binds each Circle to a hot_circle_item row showing its name, photo, description and concerns
 * count. The photo URL is a fixed host prefix plus circlePhoto. Tapping the row or the follow text
 * opens CircleDetailActivity with the circle id, postings id, favourite flag and audit status.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.CircleDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Circle;

public class HotCircleAdapter extends BaseQuickAdapter<Circle> {
    public HotCircleAdapter() {
        super(R.layout.hot_circle_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Circle item) {
        helper.setText(R.id.tv_name, item.circleName);
        SimpleDraweeView icon = helper.getView(R.id.icon_img);
        // The photo is loaded by Fresco's SimpleDraweeView from the prefixed path.
        icon.setImageURI(Uri.parse("http://www.shop.example" + item.circlePhoto));
        helper.setText(R.id.tv_content, item.circleDescription);
        helper.setText(R.id.tv_count, item.concerns);
        RelativeLayout ll_hot_circle = helper.getView(R.id.ll_hot_circle);
        ll_hot_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("circleId", item.circleId);
                bundle.putString("postingsId", item.postingsId);
                bundle.putInt("isFavorites", item.isFavorites);
                bundle.putString("auditStatus", item.auditStatus);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.textView6, new OnItemChildClickListener());
        TextView textView = helper.getView(R.id.textView6);
        // isFavorites 0 shows add_concerned and 1 shows has_been_concerned; any other value leaves
        // the text unchanged.
        if (item.isFavorites == 0) {
            textView.setText(R.string.add_concerned);
        } else if (item.isFavorites == 1) {
            textView.setText(R.string.has_been_concerned);
        }
        // This replaces the listener set on the same view just above, so tapping the follow text
        // opens the detail screen exactly as the row does.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("circleId", item.circleId);
                bundle.putString("postingsId", item.postingsId);
                bundle.putInt("isFavorites", item.isFavorites);
                bundle.putString("auditStatus", item.auditStatus);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
    }
}
