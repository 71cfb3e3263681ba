package com.zenvivik.online.change.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.utils.LogUtil;

import java.text.DecimalFormat;

/**
 * 地图选点 for AddressModifyActivity (request code 0). It opens on the address's point (extras
 * "jingdu" longitude, "weidu" latitude, "null" when the address has none) or, without one, on
 * the current location, which it marks as the chosen point. "定位" picks the current location
 * again; "确定" returns the chosen point as result extras "jd" (longitude), "wd" (latitude) and
 * "addressInfo" (the located address, empty for a point that came in with the extras).
 */
public class JingWeiBaiDuActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.other_btn)
    TextView otherBtn;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private final BDLocationListener myListener = new MyLocationListener();

    /**
     * The chosen point and its address; null until a point is known.
     */
    private LatLng chosen;
    private String chosenAddress = "";
    /**
     * Set when the next location fix should become the chosen point.
     */
    private boolean pickNextFix;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingwei_baidu;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText("选择位置");
        otherBtn.setText(R.string.confirm);
        backBtn.setOnClickListener(this);
        otherBtn.setOnClickListener(this);
        tvLocation.setOnClickListener(this);

        mBaiduMap = mMapView.getMap();
        // Zoom is held between levels 3 and 19; the map opens at 16.
        mBaiduMap.setMaxAndMinZoomLevel(19, 3);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Turns on the layer that MyLocationListener fills with setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);

        // A point from the extras is chosen at once with an empty address. Only without one does
        // the next fix become the chosen point.
        LatLng given = parse(getIntent().getStringExtra("jingdu"), getIntent().getStringExtra("weidu"));
        if (given != null) {
            choose(given, "");
        } else {
            tvAddress.setText("正在定位…");
            pickNextFix = true;
        }
        // Location starts in both cases, so the current position shows even when a point came in
        // with the extras.
        initLocation();
    }

    /**
     * Both values must be numbers; "null", "" or missing gives null.
     */
    private static LatLng parse(String longitude, String latitude) {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return null;
        }
        try {
            // LatLng takes latitude first, the reverse of this method's parameter order.
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void initLocation() {
        // The client holds the application context, not the activity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll matches the map's own coordinates, so fixes and markers line up.
        option.setCoorType("bd09ll");
        // Fixes repeat every 1000 ms until the listener stops the client after its first success
        // or failure.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Marks point as the chosen one: centres the map on it, puts the marker there and shows its
     * address or, without one, its coordinates.
     */
    private void choose(LatLng point, String address) {
        chosen = point;
        // A null address is stored as empty, so "addressInfo" is never null.
        chosenAddress = address == null ? "" : address;
        // Removes the previous marker so only one chosen point is marked.
        mBaiduMap.clear();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(R.mipmap.takeout_icon_poi_position);
        mBaiduMap.addOverlay(new MarkerOptions().position(point).icon(marker));
        // Six decimals always: a longitude of 116.6611 shows as 116.661100.
        DecimalFormat format = new DecimalFormat("0.000000");
        String coordinates = "经度：" + format.format(point.longitude) + "  纬度：" + format.format(point.latitude);
        tvAddress.setText(TextUtils.isEmpty(chosenAddress) ? coordinates : chosenAddress + "\n" + coordinates);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_location:
                // The next fix becomes the chosen point.
                pickNextFix = true;
                tvAddress.setText("正在定位…");
                // Null only before initLocation() has run.
                if (mLocationClient != null) {
                    // Restarting asks for a fresh fix even after the listener has stopped the
                    // client.
                    mLocationClient.stop();
                    mLocationClient.start();
                }
                break;
            case R.id.other_btn:
                if (chosen == null) {
                    showToast(getString(R.string.please_select_address));
                    return;
                }
                Intent intent = new Intent();
                // Both coordinates are returned as strings, not doubles.
                intent.putExtra("jd", String.valueOf(chosen.longitude));
                intent.putExtra("wd", String.valueOf(chosen.latitude));
                intent.putExtra("addressInfo", chosenAddress);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shows the current location on the map; when a pick is pending it also becomes the chosen
     * point. Results other than 61 (GPS) and 161 (network) are failures.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mBaiduMap == null) {
                return;
            }
            if (bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161) {
                // One fix is enough; stopping ends the 1000 ms repeats.
                mLocationClient.stop();
                MyLocationData locData = new MyLocationData.Builder()
                        .direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                BitmapDescriptor mMarker = BitmapDescriptorFactory.fromResource(R.mipmap.takeout_ic_map_location);
                mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mMarker));
                if (pickNextFix) {
                    pickNextFix = false;
                    choose(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), bdLocation.getAddrStr());
                }
            } else {
                LogUtil.d(getString(R.string.targeting_failed));
                // Stop retrying; the user can tap 定位 again.
                mLocationClient.stop();
                if (pickNextFix) {
                    pickNextFix = false;
                    if (chosen == null) {
                        tvAddress.setText(R.string.targeting_failed);
                    } else {
                        // Redraws the earlier point, replacing the "正在定位…" text with its address
                        // and coordinates again.
                        choose(chosen, chosenAddress);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // The MapView has to see the activity's resume, pause and destroy through these calls.
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the map view is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
