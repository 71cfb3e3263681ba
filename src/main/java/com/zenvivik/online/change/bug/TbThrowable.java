/*
 * Carries one crash report: the exception text, the app's version code and name, the device type,
 * the user name, a code name and the Android version. It has only setters, so its values are read
 * back only through serialization, which in Gson's default mode leaves fields that were never set
 * out of the JSON.
 */
package com.zenvivik.online.change.bug;

/**
 * Crash report sent by JzExceptionManager as Gson JSON.
 */
public class TbThrowable {
    private String ex;
    private String versionCode;
    private String versionName;
    private String phoneType;
    private String userName;
    private String codeName;
    private String verAndroid;

    public void setEx(String ex) {
        this.ex = ex;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setVerAndroid(String verAndroid) {
        this.verAndroid = verAndroid;
    }
}
