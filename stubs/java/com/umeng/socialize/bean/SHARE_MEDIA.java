/*
 * Stand-in for the Umeng share SDK's platform enum (the platforms this app names).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four of the SDK's platforms.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
