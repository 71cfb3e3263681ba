/*
 * Stand-in for the Umeng share SDK's Sina Weibo callback screen: there is no Weibo SDK to hand
 * the callback to, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
