/*
 * Binds each item of an order to a row showing its image, name and HTML-formatted spec info. A
 * button on the row starts InputRejectProductActivity for an after-sale request. The request goes
 * through the Activity passed to the three-argument constructor, with request code
 * CoustomerServiceActivity.SALE_OK_RESULT, and carries type "1", the item itself and the order
 * state.
 */
package com.zenvivik.online.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.CoustomerServiceActivity;
import com.zenvivik.online.InputRejectProductActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.OrderGoods;

public class ChildOrderAdapter extends QuickAdapter<OrderGoods> {

	private String orderState;
	/**
	 * Set only by the three-argument constructor; the button listener uses it to start the request
	 * for a result.
	 */
	private Activity activity;

	public ChildOrderAdapter(Context context, String orderState) {
		super(context, R.layout.order_child_item);
		this.orderState = orderState;
	}

	public ChildOrderAdapter(Context context, String orderState, Activity activity) {
		super(context, R.layout.order_child_item);
		this.orderState = orderState;
		this.activity = activity;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, final OrderGoods item) {
		ImageView img = helper.getView(R.id.img);
		Glide.with(context).load("http://www.shop.example" + item.goodsImage).placeholder(R.drawable.img_default).into(img);
		helper.setText(R.id.txt_name, item.goodsName);
		TextView tv = helper.getView(R.id.txt_content);
		// specInfo is parsed as HTML, so its markup is rendered rather than shown as text.
		tv.setText(Html.fromHtml(item.specInfo));
		helper.setOnClickListener(R.id.btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, InputRejectProductActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "1");
				bundle.putSerializable("order", item);
				bundle.putString("orderState", orderState);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, CoustomerServiceActivity.SALE_OK_RESULT);
			}
		});

		// An item whose timeout is "1" always has the button hidden. Otherwise the button shows
		// only when isCustomer is 0.
		if (item.timeout.equals("1")){//判断是否超时
			helper.setVisible(R.id.btn, false);
			return;
		}
		if (item.isCustomer == 0) {
			helper.setVisible(R.id.btn, true);
		} else {
			helper.setVisible(R.id.btn, false);
		}
	}
}
