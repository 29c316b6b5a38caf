// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.status): StatusListener, receives status values and events of the video parts.
package com.tencent.liteav.videobase.status;

public interface StatusListener {
    void updateStatus(StatusType type, Object value);
    void notifyEvent(EventCode code, String message, String extra);
}
