package app.call.trtc

import app.avchat.BeautyFilter
import app.avchat.BeautyManager
import app.filelog.LogService
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import e.p.a.e.d_2
import e.p.a.f.a_2
import e.p.a.f.c_2
import e.p.a.f.f_2

/**
 * Runs every camera frame through the beauty render kit and writes the result into destFrame.
 */
class BeautyFrameListener(val engine: TrtcCallEngine) : TRTCCloudListener.TRTCVideoFrameListener {
    override fun onGLContextCreated() {
        BeautyManager.getInstance().onResume2("TRTC_IMPL","TRTC_IMPL")

    }

    override fun onGLContextDestory() {
        BeautyManager.getInstance().onPause2("TRTC_IMPL","TRTC_IMPL")

    }

    override fun onProcessVideoFrame(
        srcFrame: TRTCCloudDef.TRTCVideoFrame,
        destFrame: TRTCCloudDef.TRTCVideoFrame
    ): Int {
        val beautyManager = BeautyManager.getInstance()
        // Facing is read again on every frame, so a camera switch applies from the next frame.
        val cameraFacing: a_2 = if (engine.trtcCloud.deviceManager.isFrontCamera()) {
            a_2.CAMERA_FRONT
        } else {
            a_2.CAMERA_BACK
        }
        if (cameraFacing != BeautyManager.cameraFacing) {
            beautyManager.setCameraFacing(cameraFacing)
        }
        // BeautyFilter's shared buffers are used under its lock, so other callers cannot
        // interleave with this frame.
        val bytes: ByteArray = synchronized(BeautyFilter.lock) {
            val renderKit = BeautyFilter.renderKit
            if (renderKit == null) {
                LogService.getInstance().logWarning(
                    "BeautyFilter renderBeautyWithByteArray localFuRenderKit is null thread:" + Thread.currentThread().name
                )
                // Without a render kit the frame passes through unchanged.
                srcFrame.data
            } else {
                // Log the tracking state once every 100 frames
                if (BeautyFilter.frameCount++ % 100 == 0) {
                    LogService.getInstance().logInfo(
                        "BeautyFilter renderBeautyWithByteArray thread:" + Thread.currentThread().name +
                                " isTracking:" + renderKit.a().d()
                    )
                }
                // The input holder is created once and reused. Clearing imageBuffer makes a new
                // buffer get wrapped for it.
                if (BeautyFilter.inputData == null) {
                    BeautyFilter.inputData = d_2(srcFrame.width, srcFrame.height)
                    BeautyFilter.imageBuffer = null
                }
                // Size is copied on every frame so a resolution change reaches the reused holder.
                BeautyFilter.inputData!!.d = srcFrame.width
                BeautyFilter.inputData!!.e_4 = srcFrame.height
                if (BeautyFilter.imageBuffer == null) {
                    BeautyFilter.imageBuffer = d_2.a_2(e.p.a.f.d_2.FU_FORMAT_NV21_BUFFER, srcFrame.data)
                }
                // The reused buffer is pointed at the current frame's bytes.
                BeautyFilter.imageBuffer?.b = srcFrame.data
                BeautyFilter.inputData!!.b = BeautyFilter.imageBuffer
                // Front camera held at 0 or 180 degrees needs no extra rotation
                var rotation = 180
                if (BeautyManager.cameraFacing == a_2.CAMERA_FRONT) {
                    val orientation = BeautyManager.deviceOrientation
                    if (orientation == 0 || orientation == 180) {
                        rotation = 0
                    }
                }
                val renderConfig = BeautyFilter.inputData!!.c
                renderConfig.a(BeautyManager.cameraFacing)
                renderConfig.b(c_2.EXTERNAL_INPUT_TYPE_CAMERA)
                renderConfig.c(f_2.CCROT180)
                renderConfig.d(f_2.CCROT180)
                renderConfig.e(f_2.CCROT0_FLIPHORIZONTAL)
                renderConfig.b = rotation
                renderConfig.c = BeautyManager.deviceOrientation
                renderConfig.i = true
                val output = renderKit.f(BeautyFilter.inputData!!)
                // Falls back to the source bytes when rendering produced no data.
                if (output.b!!.c == null) {
                    srcFrame.data
                } else {
                    output.b!!.c!!
                }
            }
        }
        destFrame.data = bytes
        // Output pixel format is always set to 4, whatever the input format was.
        destFrame.pixelFormat = 4
        // Returns 0 on every path, including pass-through.
        return 0
    }
}
