package com.zenvivik.online.ApkUpdateUtils;

/**
 * The "obj" of the update check answer (fastjson): the new apk's download url and its release
 * notes.
 */
public class TbApkBean {
    /**
     * Either field stays null when the answer lacks that key, so check it before use.
     */
    private String url;
    private String describe;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
