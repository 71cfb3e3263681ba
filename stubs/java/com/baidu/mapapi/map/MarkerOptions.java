/*
 * Stand-in for the Baidu map SDK's marker description.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay getOverlay() {
        // Only a missing position throws; the Baidu SDK also rejects a marker without icon.
        if (position == null) {
            throw new IllegalStateException("when you add a marker, you must set the position");
        }
        Marker marker = new Marker(position, icon);
        marker.setExtraInfo(extraInfo);
        return marker;
    }
}
