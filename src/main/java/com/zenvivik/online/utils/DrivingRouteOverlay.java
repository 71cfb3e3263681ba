package com.zenvivik.online.utils;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws one driving route line on the map: start and end markers, a marker per step and the line.
 */
public class DrivingRouteOverlay extends OverlayManager {

    public DrivingRouteOverlay(BaiduMap baiduMap, Context context) {
        // With a context, tapping a step marker toasts that step's instruction.
        super(baiduMap, context);
    }

    public void setData(DrivingRouteLine line) {
        setRouteLine(line);
    }
}
