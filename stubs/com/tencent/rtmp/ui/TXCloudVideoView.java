// Stand-in for the Tencent LiteAV player/pusher SDK (com.tencent.rtmp): TXCloudVideoView.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) { super(context); }
    public TXCloudVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
