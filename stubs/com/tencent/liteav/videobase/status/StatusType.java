// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.status): StatusType, status keys the video parts report.
package com.tencent.liteav.videobase.status;

public enum StatusType { STATUS_VIDEO_CONSUMER_RECEIVE_FPS, STATUS_VIDEO_CONSUMER_WIDTH, STATUS_VIDEO_CONSUMER_HEIGHT }
