/*
 * Stand-in for the Baidu search SDK's driving route result: the error code and the route lines
 * (none from the stand-in search).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private List<DrivingRouteLine> routeLines = new ArrayList<>();

    private SuggestAddrInfo suggestAddrInfo;

    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }

    public void setSuggestAddrInfo(SuggestAddrInfo suggestAddrInfo) {
        this.suggestAddrInfo = suggestAddrInfo;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines == null ? new ArrayList<DrivingRouteLine>() : routeLines;
    }
}
