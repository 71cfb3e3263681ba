/*
 * Stand-in for the Baidu search SDK's route step: its instruction text and the points it passes.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {

    private String instructions;
    private List<LatLng> wayPoints = new ArrayList<>();

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

}
