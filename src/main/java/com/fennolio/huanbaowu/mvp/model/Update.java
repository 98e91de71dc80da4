package com.fennolio.huanbaowu.mvp.model;

/**
 * Latest Android version: a newer versionCode with a url offers the download.
 */
public class Update implements Model {
    private int versionCode;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }
}
