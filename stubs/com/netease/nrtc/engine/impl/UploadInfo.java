// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): UploadInfo.
package com.netease.nrtc.engine.impl;

/** What a log upload is for: the call, the user, the NOS key to store under and the device. */
public class UploadInfo {
    private final long cid;
    private final long uid;
    private final String nosKey;
    private final String deviceId;

    public UploadInfo(long cid, long uid, String nosKey, String deviceId) {
        this.cid = cid;
        this.uid = uid;
        this.nosKey = nosKey;
        this.deviceId = deviceId;
    }

    public long getCid() {
        return cid;
    }

    public long getUid() {
        return uid;
    }

    public String getNosKey() {
        return nosKey;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
