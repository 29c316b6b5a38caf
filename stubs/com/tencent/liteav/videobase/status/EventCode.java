// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.status): EventCode, events and errors of the video parts.
package com.tencent.liteav.videobase.status;

public enum EventCode { EVT_VIDEO_CONSUMER_RECEIVE_FIRST_FRAME, ERR_VIDEO_NO_DECODER }
