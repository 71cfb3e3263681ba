/*
 * Stand-in for the Baidu search SDK's transit route result: the error code and the route lines
 * (none from the stand-in search).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {

    private List<TransitRouteLine> routeLines = new ArrayList<>();

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<TransitRouteLine> routeLines) {
        this.routeLines = routeLines == null ? new ArrayList<TransitRouteLine>() : routeLines;
    }
}
