/*
 * Lists the user's circles with avatar and name. A tap opens the circle detail screen and hands it
 * the circle's id, a posting id, its favourite flag and its audit status as extras.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.CircleDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Circle;

/**
 * 我的圈子
 */

public class MyCircleAdapter extends BaseQuickAdapter<Circle> {
    public MyCircleAdapter() {
        // No list is given here; items are supplied later.
        super(R.layout.my_circle_item, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, final Circle item) {
        SimpleDraweeView icon_img = helper.getView(R.id.icon_img);
        // The circle photo path is joined to the fixed host, and Fresco loads it without blocking
        // the bind.
        icon_img.setImageURI(Uri.parse("http://www.mall.example" +item.circlePhoto));
        helper.setText(R.id.tv_name, item.circleName);
        RelativeLayout ll_my_circle  = helper.getView(R.id.ll_my_circle);
        ll_my_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CircleDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("circleId",item.circleId);
                bundle.putString("postingsId",item.postingsId);
                // isFavorites is passed as an int, unlike the string extras around it, so the
                // receiver must read it with getInt.
                bundle.putInt("isFavorites",item.isFavorites);
                bundle.putString("auditStatus",item.auditStatus);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
