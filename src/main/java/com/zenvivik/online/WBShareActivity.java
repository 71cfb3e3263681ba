/*
 * Weibo share callback screen; all of its behaviour is inherited from WBShareCallBackActivity.
 */
package com.zenvivik.online;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
