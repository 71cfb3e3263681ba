/*
 * Stand-in for the Baidu search SDK's transit route request: start and end nodes.
 */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    public PlanNode mFrom;
    public PlanNode mTo;

    public String mCityName;

    public TransitRoutePlanOption city(String cityName) {
        this.mCityName = cityName;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.mFrom = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.mTo = to;
        return this;
    }
}
