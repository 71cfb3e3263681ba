/*
 * Binds Address entries to the rows of the address management list, masking the phone number and
 * marking the default address. The String constructor ignores the value of its argument and sets
 * tag, which turns on an extra longitude and latitude line in each row.
 */
package com.zenvivik.online.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Address;

public class AddressAdapter  extends BaseQuickAdapter<Address> {
	/**
	 * Empty by default; only the String constructor sets it, to the value that convert checks.
	 */
	String tag="";

	public AddressAdapter() {
		super(R.layout.address_manager_lv_item, null);
	}
	public AddressAdapter(String tag){
		super(R.layout.address_manager_lv_item, null);
		this.tag="qqqq";
	}

	@Override
	protected void convert(BaseViewHolder helper, Address item) {
		helper.setText(R.id.txt_name, item.trueName);
		// The regex keeps the first three and last four digits of an eleven-digit run and masks
		// the middle four, e.g. 13812345678 becomes 138****5678. Text without such a run is shown
		// unchanged.
		helper.setText(R.id.txt_mobile, item.mobPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
		// A non-empty mapAddress is used in place of areaInfo as the prefix of the street address.
		if (TextUtils.isEmpty(item.mapAddress)){
			helper.setText(R.id.txt_address, String.format("%s%s", item.areaInfo, item.address));
		}else {
			helper.setText(R.id.txt_address, String.format("%s%s", item.mapAddress, item.address));
		}
		TextView txtIsDefault = helper.getView(R.id.txt_is_default);
		if ("1".equals(item.isDefault)) {
			txtIsDefault.setSelected(true);
		} else {
			txtIsDefault.setSelected(false);
		}
		// Registering these three views as child-click targets routes their taps to the list's
		// item child click listener.
		helper.setOnClickListener(R.id.txt_is_default, new OnItemChildClickListener());
		helper.setOnClickListener(R.id.txt_delete, new OnItemChildClickListener());
		helper.setOnClickListener(R.id.txt_edit, new OnItemChildClickListener());

		if (tag.equals("qqqq")){
			TextView txt_jingweidu = helper.getView(R.id.txt_jingweidu);
			txt_jingweidu.setVisibility(View.VISIBLE);
			txt_jingweidu.setText("经度："+item.getAddrLongtidute()+"纬度："+ item.getAddrLatidute());
		}

	}

}
