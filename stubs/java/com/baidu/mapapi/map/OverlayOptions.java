/*
 * Stand-in for the Baidu map SDK's overlay description: each kind builds the overlay that
 * BaiduMap.addOverlay puts on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay getOverlay();
}
