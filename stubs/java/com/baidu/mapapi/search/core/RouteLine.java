/*
 * Stand-in for the Baidu search SDK's route line: start, end and the steps between.
 */
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {

    private RouteNode starting;
    private RouteNode terminal;
    private List<T> steps = new ArrayList<>();

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

}
