/*
 * Turns one route line into map overlays and manages them as a group. setRouteLine stores the
 * route, and addToMap builds the options from it and keeps each Overlay the map returns.
 * removeFromMap takes those off, zoomToSpan recentres on them and onMarkerClick answers taps on
 * its own step markers. The route must be set before addToMap, because the options are built in
 * that call.
 */
package com.zenvivik.online.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: turns one route line into a start marker, a marker per step, an end
 * marker and a line through all step points, puts them on a BaiduMap together and takes them off
 * together. A tap on one of its step markers shows that step's instruction when a context was
 * given.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    private static final String KEY_STEP = "step";

    protected final BaiduMap mBaiduMap;
    private final Context mContext;
    /**
     * The overlays this manager put on the map; only these are removed, centred on or handled on
     * tap.
     */
    private final List<Overlay> mOverlayList = new ArrayList<>();
    private RouteLine<? extends RouteStep> mRouteLine;

    public OverlayManager(BaiduMap baiduMap, Context context) {
        mBaiduMap = baiduMap;
        mContext = context;
    }

    protected void setRouteLine(RouteLine<? extends RouteStep> routeLine) {
        mRouteLine = routeLine;
    }

    /** Start marker, step markers (extra "step" = index), end marker, then the route line. */
    private List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // With no route yet there are no options, so addToMap only clears the earlier overlays.
        if (mRouteLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()));
            points.add(mRouteLine.getStarting().getLocation());
        }
        List<? extends RouteStep> steps = mRouteLine.getAllStep();
        // Steps without way points are skipped, but i still counts them, so the stored index
        // matches getAllStep() as onMarkerClick reads it; for example, step 2 stays 2 when step 1
        // is empty.
        for (int i = 0; steps != null && i < steps.size(); i++) {
            List<LatLng> wayPoints = steps.get(i).getWayPoints();
            if (wayPoints == null || wayPoints.isEmpty()) {
                continue;
            }
            Bundle extra = new Bundle();
            extra.putInt(KEY_STEP, i);
            options.add(new MarkerOptions().position(wayPoints.get(0)).extraInfo(extra));
            points.addAll(wayPoints);
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()));
            points.add(mRouteLine.getTerminal().getLocation());
        }
        // A line needs two points, so a route that has only a start gets a marker but no line.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points));
        }
        return options;
    }

    public final void addToMap() {
        // Clearing first makes a second call replace the overlays instead of doubling them.
        removeFromMap();
        for (OverlayOptions option : getOverlayOptions()) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /** Centres the map on the middle of this overlay's markers. */
    public void zoomToSpan() {
        // The maxima start at -Double.MAX_VALUE, not Double.MIN_VALUE, because Double.MIN_VALUE is
        // the smallest positive double and would exceed any negative coordinate.
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        boolean any = false;
        for (Overlay overlay : mOverlayList) {
            // Only markers count and the polyline is skipped; for example, markers at latitudes 30
            // and 32 centre the map at 31.
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
                any = true;
            }
        }
        // With no markers kept, the map status is left unchanged.
        if (any) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                    new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Start and end markers carry no extra info, so only this overlay's step markers are
        // handled; returning false reports the tap as not handled.
        if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null || mRouteLine == null) {
            return false;
        }
        int index = marker.getExtraInfo().getInt(KEY_STEP, -1);
        // -1 means no step index was stored; an index past the current route's step count is also
        // rejected.
        if (index < 0 || index >= mRouteLine.getAllStep().size()) {
            return false;
        }
        // Without a context no toast is shown, but the tap is still reported as handled.
        if (mContext != null) {
            Toast.makeText(mContext, mRouteLine.getAllStep().get(index).getInstructions(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
