/*
 * Stand-in for the Baidu search SDK's driving route request: start and end nodes.
 */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    public PlanNode mFrom;
    public PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.mTo = to;
        return this;
    }
}
