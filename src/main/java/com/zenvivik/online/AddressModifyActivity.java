/*
 * Screen for adding or editing an address. It fills the form from an Address passed in the intent
 * extras and lets the user pick province, city and district on three linked wheels in a bottom
 * dialog. Coordinates and a map address come back from JingWeiBaiDuActivity. The wheels share the
 * provinces, citys and districts lists, and scrolling a parent wheel rebuilds the adapters below
 * it. Saving first runs checkIsRight, then either returns the built Address to the caller when
 * type is "2" or posts the form through saveAddress and closes on a result of 1.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.change.activity.JingWeiBaiDuActivity;
import com.zenvivik.online.entity.Address;
import com.zenvivik.online.entity.City;
import com.zenvivik.online.entity.CityVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.GsonUtil;
import com.zenvivik.online.utils.SettingUtils;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.FloatingDialog;
import com.zenvivik.online.widget.wheel.OnWheelChangedListener;
import com.zenvivik.online.widget.wheel.OnWheelScrollListener;
import com.zenvivik.online.widget.wheel.WheelView;
import com.zenvivik.online.widget.wheel.adapter.MyCityAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更改地址
 * 
 * @ClassName: AddressModifyActivity
 */
public class AddressModifyActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {
	@BindView(R.id.back_btn) ImageView backBtn;
	@BindView(R.id.titlebar_title) TextView titlebarTitle;
	@BindView(R.id.etxt_username) EditText etxtUsername;
	@BindView(R.id.etxt_mobile) EditText etxtMobile;
	@BindView(R.id.txt_district) TextView txtDistrict;
	@BindView(R.id.layout_district) LinearLayout layoutDistrict;
	@BindView(R.id.etxt_address) EditText etxtAddress;
	@BindView(R.id.etxt_return_address) EditText etReAddress;
	@BindView(R.id.btn_save) TextView btnSave;
	@BindView(R.id.layout_jw) LinearLayout layout_jw;
	@BindView(R.id.ll_location) LinearLayout ll_location;
	@BindView(R.id.txt_jwd) TextView tv_jw;
	@BindView(R.id.ll_mapaddress) LinearLayout llAddress;
	@BindView(R.id.tv_location) TextView tv_location;

	/**
	 * Read from the "type" extra. "2" makes save hand the Address back in the result instead of
	 * calling the server; any other value submits it.
	 */
	private String type = "0";

	Bundle bundle;
	private String addressId;
	/**
	 * Longitude and latitude as text. Empty means no location chosen yet, which checkIsRight
	 * rejects and onResume shows as a prompt.
	 */
	String st_jing = "";
	String st_wei = "";
	private String provinceId;
	private String cityId;// 市级区域ID
	private String areaId;

	// 地址显示dialog
	private FloatingDialog cityDialog;
	// 地址Adapter
	private MyCityAdapter provinceAdapter = null;
	private MyCityAdapter cityAdapter = null;
	private MyCityAdapter districtAdapter = null;
	/**
	 * Last selected wheel positions, written by onChanged and read once scrolling ends to pick the
	 * child list.
	 */
	private int cityIndex = 0;// 市索引
	private int provinceIndex = 0;// 省索引
	private List<City> provinces;// 省
	private List<City> citys;// 市
	private List<City> districts;// 乡镇
	private WheelView cityWheel;
	private WheelView provinceWheel;
	private WheelView districtWheel;

	private Address address;

	@Override
	public int getLayoutId() {
		return R.layout.modify_address_activity;
	}



	@Override
	public void initViewsAndEvents() {
		bundle = getIntent().getExtras();
		// The activity must be started with extras, because bundle is dereferenced here and again
		// below.
		if (bundle.getString("type") != null) {
			type = bundle.getString("type");
		}

		backBtn.setOnClickListener(this);
		layoutDistrict.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		layout_jw.setOnClickListener(this);
		ll_location.setOnClickListener(this);

		tv_jw.setText(Html.fromHtml("<font color=\"#000000\">经纬度</font>"));

		TextUtil.noEmojiEditAdd50Length(etReAddress,mContext);
		TextUtil.noEmojiEditAdd50Length(etxtAddress,mContext);
		TextUtil.noEmojiEditAdd20Length(etxtUsername,mContext);
		// A missing "address" extra means a new address. Otherwise the form is prefilled and the
		// region ids are taken from the passed Address.
		if (bundle.getSerializable("address") == null) { // 新增地址
			titlebarTitle.setText(R.string.add_address);

		} else {
			titlebarTitle.setText(R.string.update_address);
			address = (Address) bundle.getSerializable("address");
			assert address != null;
			addressId = address.addressId;
			provinceId = address.provinceId;
			cityId = address.cityId;
			areaId = address.areaId;
			txtDistrict.setText(getUnNullString(address.areaInfo,""));
			etxtAddress.setText(getUnNullString(address.address,""));
			etReAddress.setText(getUnNullString(address.mapAddress,""));
			if (TextUtils.isEmpty(etReAddress.getText().toString())) {
				llAddress.setVisibility(View.GONE);
			} else {
				llAddress.setVisibility(View.VISIBLE);
			}
			etxtMobile.setText(getUnNullString(address.mobPhone,""));
			etxtUsername.setText(getUnNullString(address.trueName,""));
			String st = "<font color=\"#000000\">暂无经纬度</font>";
			// Coordinates are shown only when longitude is present, and latitude is then parsed as
			// well. With the six-decimal pattern, for example, "116.5" is shown as 116.500000.
			if (address.getAddrLongtidute() != null) {
				st_jing = address.getAddrLongtidute();
				st_wei = address.getAddrLatidute();
				Double longiu = Double.parseDouble(st_jing);
				Double lati = Double.parseDouble(st_wei);
				DecimalFormat myformat = new DecimalFormat("0.000000");
				st = "<font color=\"#000000\">经度：</font>"
                        + myformat.format(longiu)
                        + "<font color=\"#000000\">纬度：</font>"
                        + myformat.format(lati);
			}
			tv_jw.setText(Html.fromHtml(st));
		}
		// Uses the cached region tree when it is non-empty; otherwise getCity reads and caches it.
		// Either branch ends in initPickerView, which the block below relies on for its adapters
		// and wheels.
		if (SystemEnv.getAddress() != null
				&& SystemEnv.getAddress().size() > 0) {
			provinces = SystemEnv.getAddress();
			initPickerView();
		} else {
			getCity();
		}

		// For a new address the initial ids and label come from the wheels' first entries, because
		// updateCityPicker and updateDistrictPicker left each wheel at position 0.
		if (bundle.getSerializable("address") == null) {
			provinceId = (String) provinceAdapter.getItemTag(provinceWheel
					.getCurrentItem());
			cityId = (String) cityAdapter.getItemTag(cityWheel
					.getCurrentItem());
			areaId = (String) districtAdapter.getItemTag(districtWheel
					.getCurrentItem());
			txtDistrict.setText(String.format("%s,%s,%s",
                    getWheelText(11), getWheelText(12),
                    getWheelText(13)));
            // Display text only: st_jing stays empty, so the user still has to choose a location
            // before saving.
            String st = "<font color=\"#000000\">经度：</font>116.661144"
                    + "<font color=\"#000000\">纬度：</font>40.136389";
			tv_jw.setText(Html.fromHtml(st));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onActivityResult, so the label reflects a location just returned from the map
		// screen.
		if (TextUtils.isEmpty(st_jing)){
			tv_location.setText("请选择位置");
		}else{
			tv_location.setText("查看已选位置");
		}
	}

	/**
	 * Parses city.json from the app assets into the province list and stores it in SystemEnv, so
	 * later opens take the cached branch in initViewsAndEvents.
	 */
	private void getCity() {
		provinces = GsonUtil
				.deser(SettingUtils.getFromAssets(this, "city.json"),
						CityVo.class).data;
		initPickerView();
		SystemEnv.saveAddress(provinces);
	}

	/**
	 * 底部弹出城市选择器
	 */
	private void initPickerView() {
		// The dialog is built once and reused, while the buttons, wheels and adapters are looked
		// up and rebuilt on each call.
		if (cityDialog == null) {
			cityDialog = new FloatingDialog(this, R.style.dialogAnim_Wheel,
					Gravity.BOTTOM);
			cityDialog.setContentView(R.layout.com_city_picker);
		}
		Button btnCancel = (Button) cityDialog
				.findViewById(R.id.btn_picker_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cityDialog.dismiss();
			}
		});
		Button btnOK = (Button) cityDialog.findViewById(R.id.btn_picker_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cityDialog.dismiss();
				// Ids and the label are read only on confirm, so cancelling the dialog leaves the
				// previous selection in place.
				provinceId = (String) provinceAdapter
						.getItemTag(provinceWheel.getCurrentItem());
				cityId = (String) cityAdapter.getItemTag(cityWheel
						.getCurrentItem());
				areaId = (String) districtAdapter
						.getItemTag(districtWheel.getCurrentItem());

				txtDistrict.setText(String.format("%s,%s,%s",
                        getWheelText(11), getWheelText(12),
                        getWheelText(13)));
			}
		});
		provinceWheel = (WheelView) cityDialog
				.findViewById(R.id.picker_province);
		cityWheel = (WheelView) cityDialog.findViewById(R.id.picker_city);
		districtWheel = (WheelView) cityDialog
				.findViewById(R.id.picker_district);
		// Only the province and city wheels are listened to, since only their changes alter a
		// child list.
		provinceWheel.addChangingListener(this);
		provinceWheel.addScrollingListener(this);
		cityWheel.addChangingListener(this);
		cityWheel.addScrollingListener(this);

		provinceAdapter = new MyCityAdapter(this, provinces);
		// citys and districts may still be null here; updateCityPicker replaces both adapters
		// right after.
		cityAdapter = new MyCityAdapter(this, citys);
		districtAdapter = new MyCityAdapter(this, districts);
		provinceWheel.setViewAdapter(provinceAdapter);
		cityWheel.setViewAdapter(cityAdapter);
		districtWheel.setViewAdapter(districtAdapter);

		// 设置默认初始值
		updateCityPicker(cityWheel, 0);
		updateDistrictPicker(districtWheel, 0);

		if (bundle == null) {
			try {
				districtWheel.setCurrentItem(9);
			} catch (Exception e) {
			}
		}
	}

	/** 更新市县选择器 */
	private void updateCityPicker(WheelView wheel, int index) {
		if (provinces != null && provinces.size() > 0) {
			// Takes the chosen province's children, resets the city wheel to its first item and
			// cascades to that city's districts. Example: index 3 loads provinces.get(3).childern,
			// then the districts of its first city.
			citys = provinces.get(index).childern;
		} else {
			citys = new ArrayList<>();
		}

		cityAdapter = new MyCityAdapter(this, citys);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);

		updateDistrictPicker(districtWheel, 0);
	}

	/** 更新县镇选择器 */
	private void updateDistrictPicker(WheelView wheel, int index) {
		// A missing or empty city list gives an empty district wheel instead of leaving the
		// previous districts.
		if (citys != null && citys.size() > 0) {
			districts = citys.get(index).childern;
		} else {
			districts = new ArrayList<>();
		}
		districtAdapter = new MyCityAdapter(this, districts);
		districtWheel.setViewAdapter(districtAdapter);
		districtWheel.setCurrentItem(0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.picker_province:
			// Only stores the index. Child wheels are rebuilt in onScrollingFinished, so they do
			// not reload on every step of a scroll.
			provinceIndex = newValue;
			break;
		case R.id.picker_city:
			cityIndex = newValue;
			break;
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		switch (wheel.getId()) {
		case R.id.picker_province:
			updateCityPicker(cityWheel, provinceIndex);
			break;
		case R.id.picker_city:
			updateDistrictPicker(districtWheel, cityIndex);
			break;
		}
	}

	private String getWheelText(int type) {
		String text = "";
		// 11, 12 and 13 select the province, city and district wheel; any other code returns an
		// empty string.
		switch (type) {
		case 11:
			text = provinceAdapter.getItemText(provinceWheel.getCurrentItem())
					.toString();
			break;
		case 12:
			text = cityAdapter.getItemText(cityWheel.getCurrentItem())
					.toString();
			break;
		case 13:
			text = districtAdapter.getItemText(districtWheel.getCurrentItem())
					.toString();
			break;
		}
		return text;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.layout_district:
			if (cityDialog != null)
				cityDialog.show();
			break;
		// Coordinates are passed as strings, and a missing value becomes the text "null", whether
		// from concatenating a null or from the no-address branch. Request code 0 is what
		// onActivityResult matches.
		case R.id.layout_jw:
			if (address != null) {
				bundle.putString("weidu", "" + address.getAddrLatidute());
				bundle.putString("jingdu", "" + address.getAddrLongtidute());
			} else {
				bundle.putString("weidu", "null");
				bundle.putString("jingdu", "null");
			}
			skipActForResult(JingWeiBaiDuActivity.class, bundle, 0);
			break;
		case R.id.ll_location:
			if (address != null) {
				bundle.putString("weidu", "" + address.getAddrLatidute());
				bundle.putString("jingdu", "" + address.getAddrLongtidute());
			} else {
				// Without a passed-in address, this entry falls back to a location already chosen
				// on this screen.
				if (!TextUtils.isEmpty(st_jing)) {
					bundle.putString("weidu", st_wei);
					bundle.putString("jingdu", st_jing);
				} else {
					bundle.putString("weidu", "null");
					bundle.putString("jingdu", "null");
				}
			}
			skipActForResult(JingWeiBaiDuActivity.class, bundle, 0);
			break;
		case R.id.btn_save:
			if (checkIsRight()) {
				// With type "2" nothing is sent. An Address holding the form text, fixed region
				// values and the chosen coordinates goes back to the caller in the result intent.
				if (type.equals("2")) {
					address = new Address();
					address.mobPhone = getStringByUI(etxtMobile);
					address.address = getStringByUI(etxtAddress);
					address.areaInfo = "北京市,市辖区,顺义区";
					address.trueName = getStringByUI(etxtUsername);
					address.mapAddress = getStringByUI(etReAddress);
					address.zipCode = "";
					address.cityId = "1101";
					address.areaId = "110113";
					address.provinceId = "11";
					address.addrLongtidute = st_jing;
					address.addrLatidute = st_wei;

					Intent intent = new Intent();
					intent.putExtra("address", address);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					submitAddress();
				}

			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying "jd" are used. Both values are parsed before any field is set, so
		// a missing or non-numeric value is caught below and leaves the previous coordinates and
		// map address unchanged.
		if (requestCode == 0 && data != null) {
			boolean hasExtra = data.hasExtra("jd");
			try {
				if (hasExtra) {
					Double longiu = Double.parseDouble(data.getStringExtra("jd"));
					Double lati = Double.parseDouble(data.getStringExtra("wd"));
					DecimalFormat myformat = new DecimalFormat("0.000000");
					String st = "<font color=\"#000000\">暂无经纬度</font>";
					if (longiu != null) {
						st = "<font color=\"#000000\">经度：</font>"
                                + myformat.format(longiu)
                                + "<font color=\"#000000\">纬度：</font>"
                                + myformat.format(lati);
					}
					tv_jw.setText(Html.fromHtml(st));
					st_jing = data.getStringExtra("jd");
					st_wei = data.getStringExtra("wd");

					etReAddress.setText(data.getStringExtra("addressInfo"));
					if (TextUtils.isEmpty(etReAddress.getText().toString())) {
						llAddress.setVisibility(View.GONE);
					} else {
						llAddress.setVisibility(View.VISIBLE);
					}


					// The chosen coordinates are also kept in SpUtil under "longitude" and
					// "latidute".
					SpUtil.getInstance(this).setValue("longitude", st_jing);
					SpUtil.getInstance(this).setValue("latidute", st_wei);


				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Checks run in order and only the first failure shows a toast. areaId and etxtAddress are not
	 * checked, while the map address in etReAddress is required.
	 */
	private boolean checkIsRight() {
		boolean flag = false;
		if (TextUtils.isEmpty(getStringByUI(etxtUsername))) {
			showToast(getString(R.string.username_not_null));
		} else if (!TextUtil.isMobileNumber(getStringByUI(etxtMobile))) {
			showToast(getString(R.string.phone_not_legitimate));
		} else if (TextUtils.isEmpty(provinceId)
                || TextUtils.isEmpty(cityId)) {
			showToast(getString(R.string.city_not_null));
		} else if (TextUtils.isEmpty(getStringByUI(etReAddress))) {
			showToast(getString(R.string.address_not_null));
		} else if (TextUtils.isEmpty(st_jing)) {
			showToast("请选择地理位置");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 提交添加地址
	 */
	public void submitAddress() {
		UIUtil.hideInputMethod(this);
		Map<String, String> map = new HashMap<>();
		// addressId is sent only when editing, so a new address goes without it.
		if (!TextUtils.isEmpty(addressId)) {
			map.put("addressId", addressId);
		}
		map.put("mobPhone", getStringByUI(etxtMobile));
		map.put("address", getStringByUI(etxtAddress));
		// The region text and ids sent here are constants; the picker's provinceId and cityId only
		// take part in checkIsRight.
		map.put("areaInfo", "北京市,市辖区,顺义区");
		map.put("mapAddress", getStringByUI(etReAddress));
		map.put("cityId", "1101");
		map.put("areaId", "110113");
		map.put("provinceId",  "11");
		map.put("trueName", getStringByUI(etxtUsername));
		map.put("zipCode", "");
		map.put("addrLongtidute", st_jing);// 经度
		map.put("addrLatidute", st_wei);// 纬度
		startAnim();
		Call<ResultVo> call = NetworkService.getInstance().getAPI().saveAddress(map);
		call.enqueue(new Callback<ResultVo>() {
			@Override
			public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
				hideAnim();
				ResultVo vo = response.body();
				// The screen closes with the success toast only when the body is present and result
				// is 1; otherwise the reason is shown and the screen stays.
				if (vo != null && vo.result == 1) {
					showToast(getString(R.string.successfully_modified));
					Intent intent = new Intent();
					intent.putExtra("success", true);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					showToast(vo == null ? getString(R.string.request_was_aborted) : vo.getMsg());
				}
			}

			@Override
			public void onFailure(Call<ResultVo> call, Throwable t) {
				// A failed request only hides the progress indicator: no message is shown and the
				// screen stays open.
				hideAnim();
				t.printStackTrace();
				call.cancel();
			}
		});
	}



}
