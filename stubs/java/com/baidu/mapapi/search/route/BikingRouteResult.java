/*
 * Stand-in for the Baidu search SDK's biking route result: the error code and the route lines
 * (none from the stand-in search).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult extends SearchResult {

    private List<BikingRouteLine> routeLines = new ArrayList<>();

    private SuggestAddrInfo suggestAddrInfo;

    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }

    public void setSuggestAddrInfo(SuggestAddrInfo suggestAddrInfo) {
        this.suggestAddrInfo = suggestAddrInfo;
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<BikingRouteLine> routeLines) {
        this.routeLines = routeLines == null ? new ArrayList<BikingRouteLine>() : routeLines;
    }
}
