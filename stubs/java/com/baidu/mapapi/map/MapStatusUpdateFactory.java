/*
 * Stand-in for the Baidu map SDK's camera-change factory.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        // NaN zoom makes BaiduMap keep current zoom.
        return new MapStatusUpdate(latLng, Float.NaN);
    }
}
