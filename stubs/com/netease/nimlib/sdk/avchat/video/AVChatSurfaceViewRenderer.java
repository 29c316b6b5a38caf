// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): video renderer view; a plain SurfaceView that draws nothing.
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import com.netease.nrtc.video.render.IVideoRender;

public class AVChatSurfaceViewRenderer extends SurfaceView implements IVideoRender {
    public AVChatSurfaceViewRenderer(Context context) { super(context); }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Frees the renderer; there is no native surface to release. */
    public void release() { }
}
