package com.zenvivik.online.utils;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Draws one transit route line on the map: start and end markers, a marker per step and the line.
 */
public class TransitRouteOverlay extends OverlayManager {

    public TransitRouteOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap, context);
    }

    /**
     * Only narrows the accepted type to a transit line; the drawing itself is in setRouteLine.
     */
    public void setData(TransitRouteLine line) {
        setRouteLine(line);
    }
}
