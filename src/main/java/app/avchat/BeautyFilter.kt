/*
 * Runs camera frames through the FaceUnity FURenderKit to apply beauty effects and returns the
 * texture id to draw. Both draw methods use the kit that BeautyManager.onResume installs here.
 * They pass the frame through unchanged while that kit is null or BeautyManager.beautyEnabled is
 * false. Otherwise they build an FURenderInputData whose orientation and matrices come from
 * BeautyManager's camera facing and its sensor-derived device orientation. drawDualInput sends a
 * pixel buffer and a texture and writes rendered pixels back into the caller's array, while
 * drawSingleInput sends only a texture. reset, called when BeautyManager releases the kit, makes
 * later frames pass through until the next resume.
 */
package app.avchat

import android.opengl.EGL14
import app.filelog.LogService
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.faceunity.FURenderKit

object BeautyFilter {

    /**
     * Set by BeautyManager.onResume and cleared by reset. Each draw call copies it once into a
     * local, so the null check and the render use the same reference even if reset runs meanwhile.
     */
    @JvmField
    var fuRenderKit: FURenderKit? = null
    private var outputInput: FURenderInputData? = null
    private var outputInputParam: FURenderInputData.FUImageBuffer? = null
    /** Input holder and image buffer reused across camera frames by the frame filters. */
    @JvmField
    var inputData: FURenderInputData? = null
    @JvmField
    var imageBuffer: FURenderInputData.FUImageBuffer? = null
    /**
     * Shared by both draw methods and not cleared by reset. The null-kit path logs when the count
     * before the increment is a multiple of 30 and the normal path when it is a multiple of 100,
     * so the first frame (count 0) logs on either path.
     */
    private var drawCount = 0

    /** Held by the frame filters and the camera-switch events, so they never interleave. */
    @JvmField
    val lock = Object()

    private var bufferCount = 1
    private var lastBuffer: ByteArray? = null
    private var frameRotation = 0
    /** Counts filtered frames, to log only every 30th or 100th. */
    @JvmField
    var frameCount = 0
    /** I420 copy of the current camera frame and its size; reallocated when the size changes. */
    @JvmField
    var frameBytes: ByteArray? = null
    @JvmField
    var frameWidth = 0
    @JvmField
    var frameHeight = 0
    /** Camera in use, 0 or 1, flipped when a camera switch completes. */
    @JvmField
    var cameraId = 0
    /** True between the start and the end of a camera switch; frames then pass unfiltered. */
    @JvmField
    var switchingCamera = false
    private var initialized = false

    // 双输入
    fun drawDualInput(byteArray: ByteArray?, inputTextureId: Int, width: Int, height: Int): Int {
        val inputExtOES = FUTransformMatrixEnum.CCROT0_FLIPHORIZONTAL
        val inputRotation = FUTransformMatrixEnum.CCROT0
        var outputTextureId = inputTextureId
        val localFuRenderKit = fuRenderKit
        if (localFuRenderKit == null) {
            if (drawCount++ % 30 == 0) {
                LogService.instance.logError("BeautyFilter onDrawFrameDualInput localFuRenderKit is null thread:" + Thread.currentThread().name)
            }
            return outputTextureId
        }
        if (drawCount++ % 100 == 0) {
            LogService.instance.logWarning("BeautyFilter onDrawFrameDualInput thread:" + Thread.currentThread().name + " isTracking:" + localFuRenderKit.getFUAIController().isTracking() + " camera:" + BeautyManager.cameraFacing + " device:" + BeautyManager.deviceOrientation)
        }
        if (!BeautyManager.beautyEnabled) {
            return outputTextureId
        }

        // Either source is optional: a null byteArray adds no buffer, and a texture id of -1 adds
        // no texture.
        val input = FURenderInputData(width, height)
        if (byteArray != null) {
            input.imageBuffer = FURenderInputData.FUImageBuffer(
                BeautyManager.inputFormat,
                byteArray
            )
        }
        if (inputTextureId != -1) {
            input.texture =
                FURenderInputData.FUTexture(
                    BeautyManager.externalInputType,
                    inputTextureId
                )
        }
        // Front-camera frames are declared as rotated 270 degrees and mirrored horizontally, with
        // a 180-degree turn on output. Back-camera frames use 90 degrees, no input transform and a
        // vertical flip on output.
        val torientation =
            if (BeautyManager.cameraFacing == CameraFacingEnum.CAMERA_FRONT) 270 else 90

        input.renderConfig = FURenderInputData.FURenderConfig().apply {
            setExternalInputType(BeautyManager.cameraDataType)
            inputOrientation = torientation
            deviceOrientation = BeautyManager.deviceOrientation

            setInputTextureMatrix(if (BeautyManager.cameraFacing == CameraFacingEnum.CAMERA_FRONT) inputExtOES else inputRotation)
            setInputBufferMatrix(if (BeautyManager.cameraFacing == CameraFacingEnum.CAMERA_FRONT) inputExtOES else inputRotation)
            setOutputMatrix(if (BeautyManager.cameraFacing == CameraFacingEnum.CAMERA_FRONT) FUTransformMatrixEnum.CCROT180 else FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)

            setCameraFacing(BeautyManager.cameraFacing)
            // Asks the kit to hand back rendered pixels, which are copied into byteArray below.
            isNeedBufferReturn = true
        }

        val output = localFuRenderKit.renderWithInput(
            input
        )
        val byteBufferOutput =
            output.image!!
        // The rendered pixels overwrite the caller's array in place only when that array exists
        // and has exactly the rendered size; otherwise the caller keeps the unfiltered bytes.
        byteBufferOutput.buffer?.let {
            if (byteArray == null || byteArray.size != it.size) {
            } else {
                System.arraycopy(
                    it, 0, byteArray,
                    0, it.size
                )
            }
        }
        output.texture?.let {
            // A texture id of 0 or less counts as no result, so the input texture id is returned
            // instead.
            if (it.texId > 0) {
                outputTextureId = output.texture!!.texId
            }
        }

        return outputTextureId
    }


    /**
     * Called by BeautyManager when the kit is released; afterwards both draw methods pass frames
     * through until onResume installs a new kit. drawCount, cameraId, frameBytes and
     * switchingCamera keep their values.
     */
    fun reset() {
        fuRenderKit = null
        outputInput = null
        outputInputParam = null
        inputData = null
        imageBuffer = null
        lastBuffer = null
        frameRotation = 0
        frameCount = 0
    }

    // 单输入
    fun drawSingleInput(inputTextureId: Int, width: Int, height: Int): Int {
        var outputTextureId = inputTextureId
        val localFuRenderKit = fuRenderKit
        if (localFuRenderKit == null) {
            if (drawCount++ % 30 == 0) {
                LogService.instance.logError("BeautyFilter onQiniu localFuRenderKit is null thread:" + Thread.currentThread().name)
            }
            return outputTextureId
        }
        if (drawCount++ % 100 == 0) {
            // the message is built but not logged
            val message =
                ("BeautyFilter onQiniu thread:" + Thread.currentThread().name
                        + " beautyRendererSwitch:" + BeautyManager.beautyEnabled
                        + " isTracking:" + localFuRenderKit.getFUAIController().isTracking()
                        + " EGL14.eglGetCurrentContext():" + EGL14.eglGetCurrentContext())
        }
        if (!BeautyManager.beautyEnabled) {
            return outputTextureId
        }

        val input =
            FURenderInputData(width, height)


        if (inputTextureId != -1) {
            input.texture = FURenderInputData.FUTexture(
                BeautyManager.externalInputType,
                inputTextureId
            )
        }

        // Edits the render config the input already holds, where drawDualInput assigns a new one.
        input.renderConfig.apply {
            setExternalInputType(BeautyManager.cameraDataType)
            inputOrientation = 270
            deviceOrientation = BeautyManager.deviceOrientation
            setInputTextureMatrix(FUTransformMatrixEnum.CCROT0)
            setInputBufferMatrix(FUTransformMatrixEnum.CCROT0)
            setCameraFacing(BeautyManager.cameraFacing)
        }
        val output =
            localFuRenderKit.renderWithInput(
                input
            )

        output.texture?.let {
            if (it.texId > 0) {
                outputTextureId = output.texture!!.texId
            }
        }
        return outputTextureId
    }
}
