/*
 * Runs each TRTC camera frame through the FaceUnity render kit held in BeautyFilter and gives the
 * result back to TRTC in destFrame. Before rendering, each frame syncs BeautyManager.cameraFacing
 * with the TRTC device manager. Rendering runs under BeautyFilter.lock because the render kit, the
 * reused input data and image buffer, and the frame counter are shared static state. With no
 * render kit, or no returned buffer, the source bytes pass through unchanged.
 */
package app.call.trtc

import app.avchat.BeautyFilter
import app.avchat.BeautyManager
import app.filelog.LogService
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum

class BeautyFrameListener(val engine: TrtcCallEngine) : TRTCCloudListener.TRTCVideoFrameListener {
    /**
     * TRTC calls this once its GL context exists, so the beauty pipeline resumes under the same
     * tag that onGLContextDestory pauses.
     */
    override fun onGLContextCreated() {
        BeautyManager.onResume("TRTC_IMPL","TRTC_IMPL")

    }

    override fun onGLContextDestory() {
        BeautyManager.onPause("TRTC_IMPL","TRTC_IMPL")

    }

    override fun onProcessVideoFrame(
        srcFrame: TRTCCloudDef.TRTCVideoFrame,
        destFrame: TRTCCloudDef.TRTCVideoFrame
    ): Int {
        val beautyManager = BeautyManager
        val cameraFacing: CameraFacingEnum = if (engine.trtcCloud.deviceManager.isFrontCamera()) {
            CameraFacingEnum.CAMERA_FRONT
        } else {
            CameraFacingEnum.CAMERA_BACK
        }
        // The shared facing is written only when it changes, so steady frames leave it untouched.
        if (cameraFacing != BeautyManager.cameraFacing) {
            beautyManager.cameraFacing = cameraFacing
        }
        // The block's last expression is the bytes to send: either the rendered buffer or
        // srcFrame.data.
        val bytes: ByteArray = synchronized(BeautyFilter.lock) {
            val renderKit = BeautyFilter.fuRenderKit
            if (renderKit == null) {
                LogService.instance.logWarning(
                    "BeautyFilter renderBeautyWithByteArray localFuRenderKit is null thread:" + Thread.currentThread().name
                )
                srcFrame.data
            } else {
                // Log the tracking state once every 100 frames
                if (BeautyFilter.frameCount++ % 100 == 0) {
                    LogService.instance.logInfo(
                        "BeautyFilter renderBeautyWithByteArray thread:" + Thread.currentThread().name +
                                " isTracking:" + renderKit.getFUAIController().isTracking()
                    )
                }
                // Clearing imageBuffer when inputData is created forces a fresh buffer to be
                // attached to the new input below.
                if (BeautyFilter.inputData == null) {
                    BeautyFilter.inputData = FURenderInputData(srcFrame.width, srcFrame.height)
                    BeautyFilter.imageBuffer = null
                }
                // The input is reused across frames, so its size is refreshed every time in case
                // the resolution changes.
                BeautyFilter.inputData!!.width = srcFrame.width
                BeautyFilter.inputData!!.height = srcFrame.height
                if (BeautyFilter.imageBuffer == null) {
                    BeautyFilter.imageBuffer = FURenderInputData.FUImageBuffer(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER, srcFrame.data)
                }
                // An existing buffer object is kept but pointed at this frame's bytes.
                BeautyFilter.imageBuffer?.buffer = srcFrame.data
                BeautyFilter.inputData!!.imageBuffer = BeautyFilter.imageBuffer
                // Front camera held at 0 or 180 degrees needs no extra rotation
                var rotation = 180
                // Example: the back camera gives 180, and the front camera gives 180 at
                // orientation 90 but 0 at 0 or 180.
                if (BeautyManager.cameraFacing == CameraFacingEnum.CAMERA_FRONT) {
                    val orientation = BeautyManager.deviceOrientation
                    if (orientation == 0 || orientation == 180) {
                        rotation = 0
                    }
                }
                val renderConfig = BeautyFilter.inputData!!.renderConfig
                renderConfig.setCameraFacing(BeautyManager.cameraFacing)
                renderConfig.setExternalInputType(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA)
                renderConfig.setInputTextureMatrix(FUTransformMatrixEnum.CCROT180)
                renderConfig.setInputBufferMatrix(FUTransformMatrixEnum.CCROT180)
                renderConfig.setOutputMatrix(FUTransformMatrixEnum.CCROT0_FLIPHORIZONTAL)
                renderConfig.inputOrientation = rotation
                renderConfig.deviceOrientation = BeautyManager.deviceOrientation
                renderConfig.isNeedBufferReturn = true
                val output = renderKit.renderWithInput(BeautyFilter.inputData!!)
                // A render that returns no buffer falls back to the unprocessed frame.
                if (output.image!!.buffer == null) {
                    srcFrame.data
                } else {
                    output.image!!.buffer!!
                }
            }
        }
        destFrame.data = bytes
        destFrame.pixelFormat = 4
        return 0
    }
}
