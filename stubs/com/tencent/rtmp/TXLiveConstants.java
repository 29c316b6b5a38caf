// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): TXLiveConstants, the player event codes the app reads and
// the keys of their event bundles.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_ERR_FILE_NOT_FOUND = -2303;

    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    public static final String EVT_PARAM1 = "VIDEO_WIDTH";
    public static final String EVT_PARAM2 = "VIDEO_HEIGHT";
    public static final String EVT_DESCRIPTION = "EVT_MSG";
}
