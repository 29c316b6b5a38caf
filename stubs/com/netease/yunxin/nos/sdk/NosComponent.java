// Stand-in for the NetEase Yunxin NOS upload SDK (com.netease.yunxin.nos): NosComponent.
package com.netease.yunxin.nos.sdk;

/** The NOS settings of the app: its key, the token service and the download address format. */
public class NosComponent {
    private String appKey = "";
    private String tokenURL = "";
    private String downloadUrlFormat;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTokenURL() {
        return tokenURL;
    }

    public void setTokenURL(String tokenURL) {
        this.tokenURL = tokenURL;
    }

    /** A String.format pattern with one %s for the object key; null when none is set. */
    public String getDownloadUrlFormat() {
        return downloadUrlFormat;
    }

    public void setDownloadUrlFormat(String downloadUrlFormat) {
        this.downloadUrlFormat = downloadUrlFormat;
    }
}
