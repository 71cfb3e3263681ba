/*
 * Stand-in for the Baidu location SDK's (old API) listener interface.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
