/*
 * Stand-in for the Baidu map SDK's marker image: it only remembers which resource was named.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

}
