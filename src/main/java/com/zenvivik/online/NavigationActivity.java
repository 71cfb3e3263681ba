/*
 * Plans a route on a Baidu map from the current position to a destination, draws it, and lists its
 * step instructions in a bottom sheet. Both endpoints and their display texts come from the
 * launching intent's extras. A driving search starts at launch, and three radio buttons start
 * driving, transit or walking searches. Every search reports to the single RouteListener. On
 * success it clears the map, draws each returned route line as an overlay, copies the step
 * instructions of the last line into instructions and rebuilds the sheet view. Tapping id_view
 * shows that sheet, and the map view follows the activity's lifecycle.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.SuggestAddrInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.zenvivik.online.adapter.NavigationAdapter;
import com.zenvivik.online.utils.BikingRouteOverlay;
import com.zenvivik.online.utils.DrivingRouteOverlay;
import com.zenvivik.online.utils.TransitRouteOverlay;
import com.zenvivik.online.utils.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bmapsView)
    MapView mapView;

    @BindView(R.id.btn_route_search)
    RadioButton btn_route_search;

    @BindView(R.id.btn_bus_search)
    RadioButton btn_bus_search;

    @BindView(R.id.btn_wark_search)
    RadioButton btn_wark_search;

    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;

    @BindView(R.id.id_view)
    RelativeLayout id_view;

    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.tv_end)
    TextView tvEnd;


    private BaiduMap mBaiduMap;
    private RoutePlanSearch mRoutePlanSearch;

    /**
     * Destination coordinates are kept as strings and parsed with Double.parseDouble in every
     * search, so a missing or non-numeric extra throws at that point.
     */
    private String atitude;
    private String longitude;
    /**
     * addrStr labels the start and address labels the end; city is used only by the transit
     * search.
     */
    private String addrStr;
    private String address;
    private String city;

    /**
     * The origin of every search; Bundle.getDouble yields 0.0 when the key is absent.
     */
    private double dqLatitude;
    private double dqLongitude;
    private InfoWindow infoWindow;

    private String nodeWalkTitle;

    /**
     * Built in bottomSheetDialog only after a successful route result; before that the id_view
     * click shows nothing.
     */
    View view;

    /**
     * Shared by the walking, transit and driving handlers; each successful result clears and
     * refills it before the sheet is rebuilt.
     */
    List<String> instructions;

    /**
     * Each holds the steps of the last route line drawn for its mode.
     */
    private List<WalkingRouteLine.WalkingStep> walkingStep = new ArrayList<>();
    private List<TransitRouteLine.TransitStep> transitStep = new ArrayList<>();
    private List<DrivingRouteLine.DrivingStep> drivingSteps = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.layout_navigation;
    }

    @Override
    public void initViewsAndEvents() {

        btn_bus_search.setOnClickListener(this);
        btn_route_search.setOnClickListener(this);
        btn_wark_search.setOnClickListener(this);


        //接受上个界面传递的值
        Bundle bundle = getIntent().getExtras();

        // The intent must carry extras, because getExtras returns null otherwise and this line
        // would throw.
        atitude = bundle.getString("atitude");
        longitude = bundle.getString("longitude");

        dqLatitude = bundle.getDouble("dqLatitude");
        dqLongitude = bundle.getDouble("dqLongitude");

        addrStr = bundle.getString("addrStr");
        address = bundle.getString("address");
        city = bundle.getString("city");

        SDKInitializer.initialize(getApplicationContext());

        mBaiduMap = mapView.getMap();//获取地图对象

        // One search object serves all modes, so results of every kind arrive at the same
        // listener.
        mRoutePlanSearch = RoutePlanSearch.newInstance();//路线规划实例

        instructions = new ArrayList<>();

        //默认选择驾车查询
        DrivingRouteMethod();

        if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        }

        tvStart.setText(addrStr);
        tvEnd.setText(address);

        id_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view != null) {
                    // Shows the view built by the most recent successful walking, transit or
                    // driving result.
                    bottomSheetLayout.showWithSheetView(view);
                }
            }
        });

    }

    /**
     * 通过BottomSheet 显示详细路线
     */
    private void bottomSheetDialog() {

        // Inflated against the sheet layout without attaching it; showWithSheetView adds it later.
        // Each call builds a new view that replaces the previous one.
        view = LayoutInflater.from(this).inflate(R.layout.layout_navigation_info, bottomSheetLayout, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcy_route);
        RelativeLayout view_info = (RelativeLayout) view.findViewById(R.id.info_view);
        TextView tvSt = (TextView) view.findViewById(R.id.tv_start);
        TextView tvEt = (TextView) view.findViewById(R.id.tv_end);

        tvEt.setText(address);
        tvSt.setText(addrStr);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NavigationAdapter recyclerAdapter = new NavigationAdapter();
        recyclerView.setAdapter(recyclerAdapter);

        // Each collected step instruction becomes one row in the sheet.
        recyclerAdapter.setNewData(instructions);

        view_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sheet's header closes it again.
                bottomSheetLayout.dismissSheet();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each radio button starts a fresh search of its mode, and its result replaces what the
        // map and sheet show.
        switch (v.getId()) {
            case R.id.btn_route_search:
                DrivingRouteMethod();
                break;
            case R.id.btn_bus_search:
                BusRouteMethod();
                break;
            case R.id.btn_wark_search:
                WarkRouteMethod();
                break;
            default:
                break;
        }
    }

    /**
     * 公交路线规划
     */
    private void BusRouteMethod() {

        //起始节点位置
        PlanNode startNode1 = PlanNode.withLocation(new LatLng(dqLatitude, dqLongitude));
        //终点节点位置
        PlanNode endNode1 = PlanNode.withLocation(new LatLng(Double.parseDouble(atitude), Double.parseDouble(longitude)));

        //传起始节点以及城市名称
        mRoutePlanSearch.transitSearch(new TransitRoutePlanOption()
                .from(startNode1)
                .city(city).to(endNode1));

        // The same listener object is registered on every search, so registering it again changes
        // nothing.
        mRoutePlanSearch.setOnGetRoutePlanResultListener(RouteListener);

    }


    /**
     * 步行路线规划
     */
    private void WarkRouteMethod() {
        /**
         *
         * 我们要假设一段路过去什么地方，是不是要知道你的起点是哪里，还有终点是哪里。
         * 也就是说，不管是自驾，公交，还是步行、骑行，我们都需要有起点
         * 有终点。起点和终点的位置，决定要走的路线。
         */

        // 设置起终点信息
        WalkingRoutePlanOption warkoption = new WalkingRoutePlanOption();

        //起始节点位置
        PlanNode startNode2 = PlanNode.withLocation(new LatLng(dqLatitude, dqLongitude));
        // Origin and destination are built the same way as in the other modes; walking needs no
        // city.
        warkoption.from(startNode2);

        //终点节点位置
        PlanNode endNode2 = PlanNode.withLocation(new LatLng(Double.parseDouble(atitude), Double.parseDouble(longitude)));
        warkoption.to(endNode2);

        // Asynchronous; the result comes back through onGetWalkingRouteResult.
        mRoutePlanSearch.walkingSearch(warkoption);

        mRoutePlanSearch.setOnGetRoutePlanResultListener(RouteListener);


    }

    /**
     * Starts a driving search from the current position to the destination, both at startup and
     * when btn_route_search is tapped.
     */
    private void DrivingRouteMethod() {

        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        //起始节点位置
        PlanNode startNode = PlanNode.withLocation(new LatLng(dqLatitude, dqLongitude));
        option.from(startNode);

        //终点节点位置
        PlanNode endNode = PlanNode.withLocation(new LatLng(Double.parseDouble(atitude), Double.parseDouble(longitude)));
        option.to(endNode);

        mRoutePlanSearch.drivingSearch(option);

        mRoutePlanSearch.setOnGetRoutePlanResultListener(RouteListener);
    }


    /**
     * The walking, transit and driving handlers follow the same steps, and the biking handler
     * draws its lines without touching the sheet.
     */
    private OnGetRoutePlanResultListener RouteListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            // A null result or any error code only shows the no-results toast, leaving the map,
            // instructions and sheet as they were.
            if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(NavigationActivity.this, R.string.sorry_no_results_were_found, Toast.LENGTH_SHORT).show();
            } else if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Removes the previous search's overlays, so routes of different modes never
                    // stack on the map.
                    mBaiduMap.clear();
                    List<WalkingRouteLine> routeLines = walkingRouteResult.getRouteLines();
                    //创建WalkingRouteOverlay实例
                    for (WalkingRouteLine routeLine : routeLines) {

                        WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap, mContext);
                        // The map's marker-click listener is set to each overlay in turn, ending
                        // with the overlay of the last route line.
                        mBaiduMap.setOnMarkerClickListener(overlay);
                        overlay.setData(routeLine);
                        overlay.addToMap();
                        overlay.zoomToSpan();

                        // Overwritten on each pass, so with two route lines A and B, both are
                        // drawn but walkingStep ends as B's steps.
                        walkingStep = routeLine.getAllStep();
                    }

                    // Cleared first so that steps from an earlier search or another mode do not
                    // remain in the list.
                    instructions.clear();
                    for (int i = 0; i < walkingStep.size(); i++) {
                        instructions.add(walkingStep.get(i).getInstructions());
                    }

                    // Only rebuilds the sheet view; it appears when id_view is tapped.
                    bottomSheetDialog();

                } else if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(NavigationActivity.this, R.string.sorry_no_results_were_found, Toast.LENGTH_SHORT).show();
            } else if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Same steps as the walking handler, using transit overlays and steps.
                    mBaiduMap.clear();
                    List<TransitRouteLine> routeLines = transitRouteResult.getRouteLines();
                    for (TransitRouteLine routeLine : routeLines) {
                        TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap, mContext);
                        mBaiduMap.setOnMarkerClickListener(overlay);
                        overlay.setData(routeLine);
                        overlay.addToMap();
                        overlay.zoomToSpan();

                        // As with walking, only the last route line's steps survive the loop.
                        transitStep = routeLine.getAllStep();

                    }

                    instructions.clear();
                    for (int i = 0; i < transitStep.size(); i++) {
                        instructions.add(transitStep.get(i).getInstructions());
                    }

                    // Rebuilds the sheet from the transit instructions.
                    bottomSheetDialog();

                } else if (transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                }
            }
        }

        // Required by the listener interface; mass transit results are ignored.
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(NavigationActivity.this, R.string.sorry_no_results_were_found, Toast.LENGTH_SHORT).show();
            } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Same steps as the walking handler, using driving overlays and steps.
                    mBaiduMap.clear();
                    List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
                    for (DrivingRouteLine routeLine : routeLines) {
                        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap, mContext);
                        mBaiduMap.setOnMarkerClickListener(overlay);
                        overlay.setData(routeLine);
                        overlay.addToMap();
                        overlay.zoomToSpan();

                        // Only the last driving line's steps are kept for the sheet.
                        drivingSteps = routeLine.getAllStep();
                    }

                    instructions.clear();
                    for (int i = 0; i < drivingSteps.size(); i++) {
                        instructions.add(drivingSteps.get(i).getInstructions());
                    }

                    bottomSheetDialog();

                } else if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点或途经点地址有岐义，通过以下接口获取建议查询信息
                    SuggestAddrInfo info = drivingRouteResult.getSuggestAddrInfo();

                    // Suggested start and end places are only logged by city, name and address;
                    // null lists and null entries are skipped.
                    List<PoiInfo> startNodeList = info.getSuggestStartNode();
                    if (startNodeList != null) {
                        for (PoiInfo startList : startNodeList) {
                            if (startList != null) {
                                Log.d("NavigationActivity", startList.city);
                                Log.d("NavigationActivity", startList.name);
                                Log.d("NavigationActivity", startList.address);
                            }
                        }
                    }

                    List<PoiInfo> endNodeList = info.getSuggestEndNode();
                    if (endNodeList != null) {
                        for (PoiInfo endList : endNodeList) {
                            if (endList != null) {
                                Log.d("NavigationActivity", endList.city);
                                Log.d("NavigationActivity", endList.name);
                                Log.d("NavigationActivity", endList.address);
                            }
                        }
                    }
                }
            }
        }

        // Required by the listener interface; indoor results are ignored.
        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            if (bikingRouteResult == null || bikingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(NavigationActivity.this, R.string.sorry_no_results_were_found, Toast.LENGTH_SHORT).show();
            } else if (bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    mBaiduMap.clear();
                    List<BikingRouteLine> routeLines = bikingRouteResult.getRouteLines();
                    for (BikingRouteLine routeLine : routeLines) {
                        // This overlay is built without a context and is not set as the
                        // marker-click listener.
                        BikingRouteOverlay overlay = new BikingRouteOverlay(mBaiduMap);
                        overlay.setData(routeLine);
                        overlay.addToMap();
                        overlay.zoomToSpan();

                        // The instructions are read but not stored, so a biking result leaves
                        // instructions and the sheet view unchanged.
                        List<BikingRouteLine.BikingStep> bikingSteps = routeLine.getAllStep();
                        for (int i = 0; i < bikingSteps.size(); i++) {
                            bikingSteps.get(i).getInstructions();
                        }
                    }
                } else if (bikingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    // As in the driving handler, suggestions are only written to the log.
                    SuggestAddrInfo info = bikingRouteResult.getSuggestAddrInfo();

                    List<PoiInfo> startNodeList = info.getSuggestStartNode();
                    if (startNodeList != null) {
                        for (PoiInfo startList : startNodeList) {
                            if (startList != null) {
                                Log.d("NavigationActivity", startList.city);
                                Log.d("NavigationActivity", startList.name);
                                Log.d("NavigationActivity", startList.address);
                            }
                        }
                    }

                    List<PoiInfo> endNodeList = info.getSuggestEndNode();
                    if (endNodeList != null) {
                        for (PoiInfo endList : endNodeList) {
                            if (endList != null) {
                                Log.d("NavigationActivity", endList.city);
                                Log.d("NavigationActivity", endList.name);
                                Log.d("NavigationActivity", endList.address);
                            }
                        }
                    }
                }
            }

        }
    };


    @Override
    protected void onResume() {
        // The map view is resumed and paused together with the activity, each time before the
        // superclass call.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Releases the map view before the activity itself is destroyed.
        mapView.onDestroy();

        super.onDestroy();
    }


}
