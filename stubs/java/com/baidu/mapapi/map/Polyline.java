/*
 * Stand-in for the Baidu map SDK's line overlay: the points of a route line; nothing is drawn.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int color;

    Polyline(List<LatLng> points, int color) {
        this.points = new ArrayList<>(points);
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
