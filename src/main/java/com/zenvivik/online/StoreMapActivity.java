/*
 * Shows a store's position on a Baidu map next to the user's own location, and passes both to a
 * navigation screen. initViewsAndEvents reads the Store from the launching intent and sets up the
 * map, and initBaiduMap then starts a LocationClient. Its listener, MyLocationListener, waits for
 * a successful fix, stops the client, records the user's coordinates, city and address in fields,
 * draws the location layer and then calls showMap to mark the store. Those fields keep their
 * defaults (0.0 and null) until that fix arrives, and onClick copies whatever they hold into the
 * bundle for NavigationActivity. Lifecycle callbacks are forwarded to the MapView, and onDestroy
 * stops the client before tearing the map down.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenvivik.online.entity.Store;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.widget.InfoWindowView;

/**
 * 显示位置
 */
public class StoreMapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by Butter Knife from R.layout.layout_store_map, matched by resource ID.
     */
    @BindView(R.id.bmapView)        MapView      mMapView;
    @BindView(R.id.back_btn)        ImageView    backBtn;
    @BindView(R.id.titlebar_title)  TextView     titleBarTitle;
    @BindView(R.id.iv_go)           ImageView    ivGo;

    /**
     * Taken from mMapView in initBaiduMap; the location listener, showMap and onDestroy all use
     * it, so it must be set before location starts.
     */
    private BaiduMap              mBaiduMap;
    private LocationClient        mLocationClient  = null;
    /**
     * Created with the activity so it exists before initLocation registers it; as an inner class
     * it reads and writes this activity's fields and map.
     */
    private BDLocationListener    myListener       = new MyLocationListener();
    /**
     * Reused holder for the latest camera change: first a zoom to 16 in initBaiduMap, later a move
     * to the store position in showMap.
     */
    private MapStatusUpdate       update;

    /**
     * Store passed in by the caller; its latitude and longitude are strings, and they are parsed
     * only when a marker is drawn.
     */
    Store store;

    /**
     * The user's coordinates from the last successful fix; they stay 0.0 until then and are sent
     * as they are to navigation.
     */
    private double dqLatitude,dqLongitude;

    /**
     * City and street address of that fix, null until it arrives.
     */
    private String city;
    String addrStr;

    @Override public int getLayoutId() {
        return R.layout.layout_store_map;
    }

    @Override public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        ivGo.setOnClickListener(this);
        titleBarTitle.setText(R.string.store_location);

        //初始化地图
        store = (Store) getIntent().getExtras().getSerializable("store");

        // The store marker is not drawn here; it waits for the location callback, so without a
        // successful fix the store is never shown.
        initBaiduMap();
    }

    private void initBaiduMap(){
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMaxAndMinZoomLevel(19, 3);// 设置地图的最小和最大缩放比例
        update = MapStatusUpdateFactory.zoomTo(16f);//设置默认缩放比例
        mBaiduMap.setMapStatus(update);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置为普通地图模式
        // Turns on the my-location layer that the listener later fills with setMyLocationData and
        // that onDestroy switches off.
        mBaiduMap.setMyLocationEnabled(true);

        // Runs last so mBaiduMap is already set when the first location callback uses it.
        initLocation();
    }

    private void initLocation(){
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // Requests repeat every 1000 ms, but the listener stops the client after the first good
        // fix, so scanning ends once a usable position arrives.
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//设置是否需要地址信息，默认为false,必须设置true才能获取地址信息
        option.setOpenGps(true);//可选，默认false，设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即设置为false
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
        //开启定位
        mLocationClient.start();
    }


    /**
     * 把店铺位置在地图上显示
     * @param latitude 维度
     * @param longitude 经度
     */
    private void showMap(double latitude, double longitude){
        // Centers the camera on the store without touching the zoom, so the level of 16 set in
        // initBaiduMap still applies; this runs after the user's location is placed, leaving the
        // store in the middle of the view.
        LatLng latlng = new LatLng(latitude, longitude);
        update = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.setMapStatus(update);

        //构建Marker图标
        BitmapDescriptor  mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.takeout_icon_poi_position);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(latlng).icon(mCurrentMarker);
        //在地图上显示
        Marker marker = (Marker) (mBaiduMap.addOverlay(option));
        //获取marker坐标点
        LatLng ll = marker.getPosition();
        //构建InfoWindow
        InfoWindowView view = new InfoWindowView(this);
        // store is dereferenced here, so showMap depends on the intent extra read in
        // initViewsAndEvents.
        view.setStoreName(store.storeName);

        // The window is anchored at the marker's own position, with -47 passed as InfoWindow's y
        // offset to shift it vertically from that point.
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -47);
        //在地图上显示InfoWindow  在指定位置显示一个InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }


    /**
     * Handles the two click listeners set in initViewsAndEvents.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_go:
                // When both store coordinates are null the button hides itself instead of opening
                // navigation.
                if (store.storeAtitude == null && store.storeLongitude == null){
                    ivGo.setVisibility(View.GONE);
                }else {

                    // The bundle carries the store's coordinate strings and address plus the
                    // user's position, city and address; if no fix has arrived yet those user
                    // values are 0.0 or null.
                    Bundle bundle = new Bundle();
                    bundle.putString("atitude",store.storeAtitude);
                    bundle.putString("longitude",store.storeLongitude);
                    bundle.putString("city",city);
                    bundle.putDouble("dqLatitude",dqLatitude);
                    bundle.putDouble("dqLongitude",dqLongitude);
                    bundle.putString("addrStr",addrStr);
                    bundle.putString("address", store.storeAddress);

                    skipActivity(NavigationActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume and pause calls to keep its rendering in step
        // with the screen.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client first means no further fixes reach the listener, which writes to the
        // map that is destroyed below.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 实现实位回调监听 // 定位监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //定位结果码为61或161时视为定位成功
            if (bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161){

                // Stopping on the first success means the location layer and the store marker are
                // set from a single fix rather than on every scan.
                mLocationClient.stop();//  停止定位

                //获取纬度信息
                dqLatitude = bdLocation.getLatitude();
                //获取经度信息
                dqLongitude = bdLocation.getLongitude();

                //获取城市
                city = bdLocation.getCity();
                //具体位置
                addrStr = bdLocation.getAddrStr();


                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // 设置定位数据
                mBaiduMap.setMyLocationData(locData);

                // 指定显示的定位图标
                BitmapDescriptor mMarker = BitmapDescriptorFactory.fromResource(R.mipmap.takeout_ic_map_location);
                // 设置定位图层配置
                MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,true, mMarker);
                mBaiduMap.setMyLocationConfigeration(config);

                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(16.0f);
                // Concatenating with an empty string logs a null coordinate as the text null
                // instead of throwing.
                Log.i("store.storeAtitudein",store.storeAtitude+"");
                Log.i("store.storeLongitudein",store.storeLongitude+"");
                //在地图上显示店铺定位
                if (!TextUtils.isEmpty(store.storeAtitude)){
                    //可以不用设置缩放级别
                    showMap(Double.valueOf(store.storeAtitude),Double.valueOf(store.storeLongitude));
                }

            }else {
                // Any other result code only logs the failure; the client is not stopped here, so
                // a later scan can still succeed.
                LogUtil.d(getString(R.string.targeting_failed));
            }
        }
    }
}
