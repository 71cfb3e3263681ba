/*
 * Callback invoked once the requested permissions are granted.
 */
package com.zenvivik.online.utils.permission;

public interface PermissionListener {
    /**
     * 如果权限被允许将调用此方法。
     */
    void onSucceed();
}
