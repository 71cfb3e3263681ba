/*
 * Binds each recommended Goods to a row of the goods_detail_recommend_goods layout. It sizes the
 * row to a third of the screen width, loads the goods image by its relative path and fills in
 * name, store and price. A tap on the row opens GoodsDetailActivity2 for that goods' specId. The
 * adapter starts with no data, so rows appear only once a list is supplied through
 * BaseQuickAdapter.
 */
package com.zenvivik.online.change.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Goods;

public class RecommendGoodsAdapter2 extends BaseQuickAdapter<Goods> {

    /**
     * Kept for the screen-size lookup and for starting the detail screen from a click.
     */
    private Context context;

    public RecommendGoodsAdapter2(Context context) {
        super(R.layout.goods_detail_recommend_goods, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();

        LinearLayout view = helper.getView(R.id.recommended_layout);
        // A 1080 px wide display gives a 360 px row, so three rows fill the width.
        ViewGroup.LayoutParams viewParams = view.getLayoutParams();
        viewParams.width = width / 3;    // 宽度设置为屏幕的1/3
        view.setLayoutParams(viewParams);

        SimpleDraweeView draweeView = helper.getView(R.id.goods_img);
        // goodsImage is a server-relative path joined to a fixed base URL.
        draweeView.setImageURI(Uri.parse("http://www.shop.example" + item.goodsImage));

        helper.setText(R.id.goods_name, item.goodsName);
        helper.setText(R.id.store_name, item.storeName);
        // goodsPrice is shown as given, so "12.50" becomes ¥12.50.
        helper.setText(R.id.goods_price, String.format("¥%s", item.goodsPrice));

        helper.setOnClickListener(R.id.recommended_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.specId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

}
