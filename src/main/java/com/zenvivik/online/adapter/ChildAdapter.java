/*
 * Binds the goods of an order confirmation to rows that show an image, quantity and price. Tapping
 * a row opens GoodsDetailActivity2 for that item's specId.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.SC_Goods;

public class ChildAdapter extends QuickAdapter<SC_Goods> {

	public ChildAdapter(Context context) {
		super(context, R.layout.childitem_order_confirm);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, final SC_Goods item) {
		ImageView item_sdv = helper.getView(R.id.item_sdv);
		// The image URL is the site host followed by goodsImages, with the default image shown
		// until it loads.
		Glide.with(context).load("http://www.shop.example" + item.goodsImages).placeholder(R.drawable.img_default).into(item_sdv);
		// quantity_sb is a format pattern filled with goodsNum. The price is prefixed with ¥, e.g.
		// "12.50" shows as "¥12.50".
		helper.setText(R.id.txt_speici, String.format(context.getString(R.string.quantity_sb), item.goodsNum));
		helper.setText(R.id.txt_price, String.format("¥%s", item.goodsPrice));
		helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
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
