/*
 * Owns the lifetime of the FURenderKit and the shared settings that BeautyFilter reads on every
 * frame. The init block registers the FaceUnity renderer once, and a success code of 200 hands
 * BeautyLoadTask.INSTANCE to ThreadUtils.executeBackground. Pages report onResume and onPause with
 * a group and a page name. The first resume creates the kit, gives it to BeautyFilter, registers
 * an accelerometer listener and builds the beauty parameters. The last pause in the group releases
 * the kit, resets BeautyFilter and unregisters the sensor. A resume under a different group tears
 * down the previous group's state first.
 */
package app.avchat

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.beauty.prop.BeautyPropManager
import app.core.async.ThreadUtils
import app.filelog.LogService
import com.commonLib.ContextApplication
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.faceunity.FURenderManager
import com.faceunity.core.utils.FULogger
import e.p.b.k.BeautyData
import effect.resourceIds.control.EffectController

object BeautyManager {
    val context: Context = ContextApplication.appContext

    var fuRenderKit: FURenderKit? = null
    var sensorManager: SensorManager? = null

    /**
     * cameraDataType and externalInputType are fixed, while inputFormat can change and tells
     * drawDualInput how its pixel buffer is laid out.
     */
    val cameraDataType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA
    val externalInputType = FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
    var inputFormat = FUInputBufferEnum.FU_FORMAT_NV21_BUFFER

    /**
     * Written by the accelerometer listener as 0, 90, 180 or 270, and read on every frame by
     * BeautyFilter.
     */
    var deviceOrientation = 0
    /**
     * Selects the input orientation and the transform matrices in BeautyFilter.drawDualInput and
     * is passed to the kit on both draw paths.
     */
    var cameraFacing = CameraFacingEnum.CAMERA_FRONT
        set(value) {
            // the message is built but not logged
            val message = "set cameraFacing:$field -> $value"
            field = value
        }

    /**
     * Group of the pages now holding the kit, or null when none does. pages gets one entry per
     * resume, so a page resumed twice needs two pauses before the kit is released.
     */
    var currentGroup: String? = null
    val pages = mutableListOf<String>()

    var beautyData : BeautyData? = null

    /** Beauty parameters the renderer applies (props, skin smoothing, filter); made on resume. */
    @JvmField
    var beautyKit: EffectController? = null


    /**
     * Volatile, so a change made on another thread is seen by the render thread's next frame; when
     * it is false, both draw methods return their input texture.
     */
    @Volatile
    var beautyEnabled: Boolean = true

    init {
        FURenderManager.setKitDebug(FULogger.LogLevel.ERROR)
        FURenderManager.setCoreDebug(FULogger.LogLevel.ERROR)
        // No FaceUnity licence key is available: registration runs without one and is refused.
        val authpack: ByteArray? = null
        val listener = object : OperateCallback {
            // Only code 200 starts the background load; other success codes and every failure do
            // nothing.
            override fun onSuccess(code: Int, msg: String) {
                if (code == 200) {
                    ThreadUtils.executeBackground(BeautyLoadTask.INSTANCE)
                }
            }

            override fun onFail(errCode: Int, errMsg: String) {
            }
        }
        FURenderManager.registerFURender(context, authpack, listener)

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * A pause for a group other than currentGroup, or while no group is active, is logged and
     * ignored. Otherwise one entry for page is removed, and when the list becomes empty the whole
     * session is torn down.
     */
    fun onPause(group: String, page: String) {
        LogService.instance.logWarning("BeautyManager onPause($group, $page)")
        val localCurrentGroup = currentGroup
        if (localCurrentGroup == null || localCurrentGroup != group) {
            LogService.instance.logError("BeautyManager onPause error this.group: $currentGroup, group: $group")
            return
        }
        pages.remove(page).let {
            val isEmpty = pages.isEmpty()
            LogService.instance.logWarning("BeautyManager onPause remove: $it, pages.isEmpty: $isEmpty pages: $pages")
            if (isEmpty) {
                currentGroup = null;
                // When no page is left, release the fuRenderKit instance.
                fuRenderKit?.release()
                fuRenderKit = null
                // Clearing BeautyFilter as well stops later frames from using the released kit;
                // they pass through instead.
                BeautyFilter.reset()
                LogService.instance.logWarning("BeautyManager onPause [release FURenderKit instance]")
                sensorManager?.unregisterListener(sensorListener)
                LogService.instance.logWarning("BeautyManager onPause [unregister sensor]")
            }
        }
    }

    fun onPauseWithMessage(group: String, page: String, msg: String) {
        LogService.instance.logWarning("BeautyManager onPause msg: $msg ---> ")
        onPause(group, page)
    }

    /**
     * A resume under a new group first drops the old group's pages and kit, so onPause then
     * ignores that group's pending pauses. The setup block runs only when no kit exists, such as
     * on the first resume after the last pause; later resumes in the same group only add their
     * page.
     */
    fun onResume(group: String, page: String) {
        LogService.instance.logWarning("BeautyManager onResume($group, $page)")
        val localCurrentGroup = currentGroup
        if (localCurrentGroup != null && localCurrentGroup != group) {
            currentGroup = null
            pages.clear()
            fuRenderKit?.let {
                it.release()
                fuRenderKit = null
                BeautyFilter.reset()
            }
        }
        if (fuRenderKit == null) {
            // When increasing from 0 to 1, to create and keep the only fuRenderKit instance.
            fuRenderKit = FURenderKit.getInstance()
            BeautyFilter.fuRenderKit = fuRenderKit!!
            LogService.instance.logWarning("BeautyManager onResume [get FURenderKit instance]")

            //获取 加速度传感器
            val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            //采样频率 第三个参数
            //SENSOR_DELAY_FASTEST ：0毫秒
            //SENSOR_DELAY_GAME：20毫秒
            //SENSOR_DELAY_NORMAL：200毫秒
            //SENSOR_DELAY_UI：60毫秒
            sensorManager?.registerListener(
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            LogService.instance.logWarning("BeautyManager onResume [register sensor]")
            // New beauty parameter objects are made for each new kit before BeautyPropManager
            // initialises its data.
            beautyData = BeautyData()
            beautyKit = EffectController()
            LogService.instance.logWarning("1 BeautyManager run initBeautyData")
            BeautyPropManager.getInstance().initBeautyData()
        }
        // The kit is asserted present here, since the block above creates it whenever it was
        // missing.
        LogService.instance.logWarning("BeautyManager onResume isAIProcessorLoaded: ${fuRenderKit!!.getFUAIController().isAIProcessorLoaded(
            FUAITypeEnum.FUAITYPE_FACEPROCESSOR)}")
        currentGroup = group
        pages.add(page)
        LogService.instance.logWarning("BeautyManager onResume group: $currentGroup pages: $pages")
    }

    fun onResumeWithMessage(group: String, page: String, msg: String) {
        LogService.instance.logWarning("BeautyManager onResume msg: $msg ----> ")
        onResume(group, page)
    }

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        // Maps gravity to a device orientation. When neither x nor y exceeds 3 (m/s², for example
        // a phone lying flat), the previous value is kept. Otherwise the larger axis decides, and
        // a tie goes to y: x=5, y=-2 gives 0; x=-6, y=1 gives 180; x=1, y=8 gives 90; x=1, y=-8
        // gives 270.
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]

                var newOrientation = 0

                // 获取水平和垂直方向上的加速度值，根据这些值来判断重力的方向
                if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                    // 如果x轴和y轴的加速度值都较大，则说明设备在水平或垂直方向上倾斜
                    newOrientation = if (Math.abs(x) > Math.abs(y)) {
                        if (x > 0) {
                            // 水平方向向左倾斜
                            0
                        } else {
                            // 水平方向向右倾斜
                            180
                        }
                    } else {
                        if (y > 0) {
                            // 垂直方向向下倾斜
                            90
                        } else {
                            // 垂直方向向上倾斜
                            270
                        }
                    }

                    // Only changes are logged, but the value is stored on every event that passes
                    // the threshold.
                    if (deviceOrientation != newOrientation) {
                        LogService.instance.logWarning("BeautyManager onSensorChanged $deviceOrientation -> $newOrientation")
                    }
                    deviceOrientation = newOrientation
                }
            }
        }
    }

}
