// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.ui): TXCloudVideoView, the view an engine renders video
// into. A plain FrameLayout that shows nothing; it holds the SurfaceView or TextureView it was given.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private SurfaceView surfaceView;
    private TextureView videoView;

    public TXCloudVideoView(Context context) { super(context); }

    public TXCloudVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public TXCloudVideoView(SurfaceView surfaceView) {
        super(surfaceView.getContext());
        this.surfaceView = surfaceView;
    }

    public SurfaceView getSurfaceView() { return surfaceView; }

    public TextureView getVideoView() { return videoView; }

    public void addVideoView(TextureView view) {
        if (videoView != null) removeView(videoView);
        videoView = view;
        if (view != null) addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        if (videoView != null) removeView(videoView);
        videoView = null;
    }
}
