/*
 * Shows goods linked to a post as image tiles, and tapping a tile opens the goods detail screen
 * for that goods spec.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Goods;

public class PostingGoodAdapter extends BaseQuickAdapter<Goods> {
    public PostingGoodAdapter() {
        super(R.layout.layout_posting_good_item, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.icon_img);
        // goodsImage is a path joined to the fixed host before Fresco loads it.
        simpleDraweeView.setImageURI(Uri.parse("http://www.mall.example" + item.goodsImage));
        LinearLayout ll_good_item = helper.getView(R.id.ll_good_item);
        // A fresh listener is set on each bind and replaces any listener left on a recycled view,
        // so a tap always uses the current item.
        ll_good_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId",item.specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
