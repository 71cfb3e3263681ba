package com.zenvivik.online.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/**
 * Draws one biking route line on the map: start and end markers, a marker per step and the line.
 * Built without a context, so step taps show nothing.
 */
public class BikingRouteOverlay extends OverlayManager {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        // With a null context, onMarkerClick still consumes a step tap but shows no toast.
        super(baiduMap, null);
    }

    public void setData(BikingRouteLine line) {
        setRouteLine(line);
    }
}
