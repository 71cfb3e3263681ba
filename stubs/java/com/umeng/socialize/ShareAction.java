/*
 * Stand-in for the Umeng share SDK's (6.x) share builder: no share board and no platform app
 * here. open() records what would be shared (lastShare() for a test to read) and reports onError
 * "not installed" for the first listed platform on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private static volatile ShareAction lastShare;

    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /** The share last opened, or null. */
    public static ShareAction lastShare() {
        return lastShare;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? Collections.<SHARE_MEDIA>emptyList() : Arrays.asList(platforms.clone());
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        lastShare = this;
        final UMShareListener listener = callback;
        final SHARE_MEDIA platform = displayList.isEmpty() ? null : displayList.get(0);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, new IllegalStateException(platform + " 客户端未安装"));
            }
        });
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getMedia() {
        return media;
    }

}
