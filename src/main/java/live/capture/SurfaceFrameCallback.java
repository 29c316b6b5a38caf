/*
 * Surface texture callback for camera capture. When the surface is created, it resumes
 * BeautyManager under the MISSION tag and turns beauty on. Each frame is drawn through
 * BeautyFilter and the resulting texture id is returned, and destroying the surface pauses
 * BeautyManager again.
 */
package live.capture;

import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import app.avchat.BeautyFilter;
import app.avchat.BeautyManager;

/**
 * 采集帧回调，将每帧纹理交给美颜滤镜处理
 */
public class SurfaceFrameCallback implements SurfaceTextureCallback {

    /**
     * Incremented once per onDrawFrame call.
     */
    public int frameCount;

    public SurfaceFrameCallback(StreamingManagerHolder managerHolder, int roomId) {
    }

    @Override
    public int onDrawFrame(int texId, int width, int height, float[] mtx) {
        frameCount++;
        System.nanoTime();
        // The filter's output texture id is returned in place of texId.
        int drawSingleInput = BeautyFilter.INSTANCE.drawSingleInput(texId, width, height);
        System.nanoTime();
        return drawSingleInput;
    }

    @Override
    public void onSurfaceCreated() {
        BeautyManager.INSTANCE.onResume("MISSION", "MISSION");
        BeautyManager.INSTANCE.setBeautyEnabled(true);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed() {
        BeautyManager.INSTANCE.onPause("MISSION", "MISSION");
    }
}
