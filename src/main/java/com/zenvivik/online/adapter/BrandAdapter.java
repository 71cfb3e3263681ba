/*
 * Lists brands in the goods filter by reusing the spec filter row layout: brandName fills the spec
 * name text, and the spec value text is hidden.
 */
package com.zenvivik.online.adapter;

import android.content.Context;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.Brand;

public class BrandAdapter extends QuickAdapter<Brand> {
	public BrandAdapter(Context context) {
		super(context, R.layout.goods_filter_list_item);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Brand item) {
		helper.setText(R.id.txt_spec_name, item.brandName);
		helper.setVisible(R.id.txt_spec_value, false);
	}
}
