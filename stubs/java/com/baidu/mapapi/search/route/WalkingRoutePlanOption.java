/*
 * Stand-in for the Baidu search SDK's walking route request: start and end nodes.
 */
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {

    public PlanNode mFrom;
    public PlanNode mTo;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.mFrom = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.mTo = to;
        return this;
    }
}
