/*
 * Stand-in for the Baidu search SDK's place record.
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
}
