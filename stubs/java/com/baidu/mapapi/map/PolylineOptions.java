/*
 * Stand-in for the Baidu map SDK's line description (used by the app's route overlays).
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Lacks the SDK's color setter, so every line gets the fixed color 0xAA0000FF.
 */
public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private int color = 0xAA0000FF;
    private Bundle extraInfo;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay getOverlay() {
        if (points == null || points.size() < 2) {
            throw new IllegalStateException("when you add a polyline, the points size must be at least 2");
        }
        Polyline polyline = new Polyline(points, color);
        polyline.setExtraInfo(extraInfo);
        return polyline;
    }
}
