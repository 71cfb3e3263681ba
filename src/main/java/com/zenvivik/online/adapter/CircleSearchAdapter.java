/*
 * Binds circles found by search to rows showing the name, photo, description, posting count and
 * concerns value. Tapping a row opens CircleDetailActivity with the circle's id and audit status.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.CircleDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Circle;

public class CircleSearchAdapter extends BaseQuickAdapter<Circle> {

    public CircleSearchAdapter() {
        super(R.layout.circle_search_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Circle item) {



        // The name is parsed as HTML, so any markup in it is rendered rather than shown literally.
        helper.setText(R.id.tv_name, Html.fromHtml(item.circleName));
        SimpleDraweeView icon = (SimpleDraweeView) helper.getView(R.id.icon_img);
        // Fresco loads the photo from the site host followed by circlePhoto.
        icon.setImageURI(Uri.parse("http://www.shop.example" + item.circlePhoto));
        helper.setText(R.id.tv_content, item.circleDescription);
        // postingsNum is turned into text by concatenation, while concerns is set as it is.
        helper.setText(R.id.tv_chat, "" + item.postingsNum);
        helper.setText(R.id.tv_command, item.concerns);
        RelativeLayout rl_circle_search = (RelativeLayout) helper.getView(R.id.rl_circle_search);

        rl_circle_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives only circleId and auditStatus.
                bundle.putString("circleId", item.circleId);
                bundle.putString("auditStatus", item.auditStatus);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

}
