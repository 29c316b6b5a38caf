// Stand-in for the risk engine's upload outcome record (com.sdk.engine.af.status.ServerStatus): result code ("00000"
// on success, category + reason otherwise), host, network type, URL, message and timing, as one "#SS" line.
package com.sdk.engine.af.status;

import com.sdk.engine.log.status.ConfResult;
import com.sdk.engine.log2.VersionUtils;
import com.sdk.engine.log2.crypto.Hasher;

public final class ServerStatus extends ConfResult {
    /** Joins a category and a reason into one result code, e.g. "3" + "0201" = "30201". */
    public static final class Concat {
        private Concat() {}

        public static String concat(String category, String reason) {
            return (category == null ? "" : category) + (reason == null ? "" : reason);
        }
    }

    private long timeMillis;
    private String host;
    private int status;
    private String sdkType;
    private String appInfo;
    private String deviceId;
    private String message;
    private long duration;

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** Network type at the time of the upload. */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setDefaultSdkType() {
        sdkType = "log";
    }

    /** The upload URL. */
    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    /** The result code. */
    public void setDeviceId(String code) {
        this.deviceId = code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Identifies this upload attempt: MD5 of its URL, start time and result code. */
    public String createToken() {
        return Hasher.digest(appInfo + "|" + timeMillis + "|" + deviceId);
    }

    @Override
    public String buildRecord() {
        return "#SS;" + timeMillis / 1000L + ";" + VersionUtils.sanitize(sdkType) + ";" + VersionUtils.sanitize(host)
                + ";" + status + ";" + VersionUtils.sanitize(appInfo) + ";" + VersionUtils.sanitize(deviceId) + ";"
                + VersionUtils.sanitize(message) + ";" + duration;
    }
}
