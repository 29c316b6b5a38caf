// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXCVodVideoView.
package com.tencent.liteav.txcvodplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCVodVideoView extends FrameLayout {
    public TXCVodVideoView(Context context) { super(context); }
    public TXCVodVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
