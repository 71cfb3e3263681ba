/*
 * Adapter for a horizontal strip of recommended goods. Each cell is sized to one third of the
 * screen width, then shows image, name, store and price, and taps open GoodsDetailActivity2.
 * convert reads the screen width from the WindowManager on every bind and rewrites the layout
 * width of recommended_layout. The click handler reads the inherited context to start the detail
 * screen with the item's specId.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.Goods;

public class RecommendGoodsAdapter extends QuickAdapter<Goods> {
    public RecommendGoodsAdapter(Context context) {
        super(context, R.layout.goods_detail_recommend_goods);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final Goods item) {
        // The width is queried on each bind, so the value follows the display's current width.
        WindowManager windowManager = (WindowManager)  getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        LinearLayout layout = helper.getView(R.id.recommended_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Integer division sets the cell width: a 1080-pixel screen gives 360, and 1081 also gives
        // 360, so about three cells fill the visible width.
        params.width = screenWidth / 3;
        // setLayoutParams is called again after changing params.width so the layout is asked to
        // remeasure with the new width.
        layout.setLayoutParams(params);
        SimpleDraweeView sim = helper.getView(R.id.goods_img);
        sim.setImageURI(Uri.parse("http://www.mall.example" + item.goodsImage));
        helper.setText(R.id.goods_name, item.goodsName);
        helper.setText(R.id.store_name, item.storeName);
        // The price is formatted with a leading yen sign, so 12.5 displays as "¥12.5".
        helper.setText(R.id.goods_price, String.format("¥%s", item.goodsPrice));
        helper.setOnClickListener(R.id.recommended_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId",item.specId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
