// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.txcvodplayer): TXCVodVideoView, the VOD video view. A
// plain FrameLayout that shows nothing; it keeps the video path it was given.
package com.tencent.liteav.txcvodplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCVodVideoView extends FrameLayout {
    private String videoPath;

    public TXCVodVideoView(Context context) { super(context); }

    public TXCVodVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setVideoPath(String path) { videoPath = path; }

    /** Width of the decoded video; nothing is decoded here, so 0. */
    public int getVideoWidth() { return 0; }

    /** Height of the decoded video; nothing is decoded here, so 0. */
    public int getVideoHeight() { return 0; }
}
