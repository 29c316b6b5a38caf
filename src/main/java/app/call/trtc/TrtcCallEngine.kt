/*
 * Wraps the shared TRTCCloud object behind the RoomController methods and turns its callbacks into
 * numeric events for registered listeners. Construction fetches the shared cloud, builds the
 * private callback object and attaches it, then disables gravity-sensor handling. Command methods
 * log a line and forward to the cloud. Their results come back later through that callback object,
 * which sends each one to every entry in listeners in list order. So enterRoom returns nothing
 * itself: its outcome arrives afterwards as event 1 or 6, and exitRoom's as event 2.
 */
package app.call.trtc

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.tencent.liteav.basic.log.TXCLog
import com.tencent.liteav.trtc.impl.TRTCCloudImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import app.filelog.LogService
import java.lang.reflect.Field

/**
 * TRTC 通话引擎
 */
class TrtcCallEngine(val context: Context) : RoomController {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: TrtcCallEngine? = null
    }

    /**
     * TRTCCloud.sharedInstance returns the SDK's process-wide object, so every TrtcCallEngine
     * built from any context works on that one cloud, and setListener in init points it at this
     * engine's callback object.
     */
    val trtcCloud: TRTCCloud = TRTCCloud.sharedInstance(context)
    /**
     * Every callback walks this list in insertion order, so with an empty list events only reach
     * the logs.
     */
    @JvmField
    val listeners = mutableListOf<EventListener>()


    /**
     * Single SDK callback object that maps results to listener ids: 66/67 connection
     * lost/recovered, 1/6 enter success/failure, 2/4/5 exit reasons, 3 user entered, 7 user left,
     * 65 remote camera change.
     */
    private val trtcListener = object : TRTCCloudListener() {

        override fun onCameraDidReady() {
            LogService.instance.logWarning("[TRTC] 摄像头已准备好了 !!!")
        }

        override fun onSendFirstLocalVideoFrame(streamType: Int) {
            LogService.instance.logWarning("[TRTC] 视频首帧发送成功 !!!")
        }

        override fun onSendFirstLocalAudioFrame() {
            LogService.instance.logWarning("[TRTC] 音频首帧发送成功 !!!")
        }

        // The superclass handler runs first, then connection loss goes out as event 66 with no
        // extra arguments.
        override fun onConnectionLost() {
            super.onConnectionLost()
            listeners.forEach {
                it.onRtcEvent(66)
            }
        }

        // Same pattern as connection loss, but recovery is sent as event 67.
        override fun onConnectionRecovery() {
            super.onConnectionRecovery()
            listeners.forEach {
                it.onRtcEvent(67)
            }
        }

        // The SDK gives a positive elapsed time in ms on success and a code on failure; result 350
        // sends event 1, while 0 or -1 fails the > 0 test and sends event 6.
        override fun onEnterRoom(result: Long) {
            LogService.instance.logWarning("[TRTC] 进房回调 onEnterRoom($result) !!! trtcCloud: $trtcCloud this: $this")
            TXCLog.w("zzh", "[TRTC] 进房回调 onEnterRoom($result) !!! trtcCloud: $trtcCloud this: $this")
            LogService.instance.logWarning("[TRTC] 进房回调 onEnterRoom($result) !!!")
            if (result > 0) {
                LogService.instance.logWarning("进房成功,总计耗时 $result ms")
                LogService.instance.logWarning("[EVENT][TRTC] EVENT_RTC_ENTER_ROOM_SUCCESS")
                listeners.forEach {
                    it.onRtcEvent(1)
                }
            } else {
                LogService.instance.logWarning("进房失败，错误码 $result !!!")
                LogService.instance.logWarning("[EVENT][TRTC] EVENT_RTC_ENTER_ROOM_FAIL")
                listeners.forEach {
                    it.onRtcEvent(6)
                }
            }
        }

        // Only reasons 0, 1 and 2 map to events 2, 4 and 5; any other reason is logged and no
        // listener is told.
        override fun onExitRoom(reason: Int) {
            LogService.instance.logWarning("[TRTC] 退出房间，原因: $reason (0：主动调用 exitRoom 退房；1：被服务器踢出当前房间；2：当前房间整个被解散)")
            when (reason) {
                0 -> {
                    LogService.instance.logWarning("[EVENT][TRTC] EVENT_RTC_EXIT_ROOM_SUCCESS")
                    listeners.forEach {
                        it.onRtcEvent(2)
                    }
                }
                1 -> {
                    LogService.instance.logWarning("[EVENT][TRTC] EVENT_RTC_KICK_OUT")
                    listeners.forEach {
                        it.onRtcEvent(4)
                    }
                }
                2 -> {
                    LogService.instance.logWarning("[EVENT][TRTC] EVENT_RTC_DESTROY_ROOM")
                    listeners.forEach {
                        it.onRtcEvent(5)
                    }
                }
            }
        }

        // Every error code reaches the listeners through onRtcErrorEvent with the raw code attached.
        // Codes in the listed groups share one event id, and anything unlisted falls through to
        // 73.
        override fun onError(errorCode: Int, errorMsg: String?, extraInfo: Bundle?) {
            // For example, -1314 matches the third group and listeners get onRtcErrorEvent(68,
            // -1314), while -1307 is in no group and goes out as 73; errorMsg and extraInfo are
            // only logged, never forwarded.
            LogService.instance.logError("[TRTC] 出错了 onError($errorCode 原因: $errorMsg)")
            // SDK 错误码按类别转换为通话事件
            when (errorCode) {
                -1323, -1322, -1321 ->
                    listeners.forEach {
                        it.onRtcErrorEvent(72, errorCode)
                    }
                -1320, -1319, -1318, -1317, -1302 ->
                    listeners.forEach {
                        it.onRtcErrorEvent(69, errorCode)
                    }
                -1316, -1315, -1314, -1301 ->
                    listeners.forEach {
                        it.onRtcErrorEvent(68, errorCode)
                    }
                -1306, -1304 ->
                    listeners.forEach {
                        it.onRtcErrorEvent(71, errorCode)
                    }
                -1305, -1303 ->
                    listeners.forEach {
                        it.onRtcErrorEvent(70, errorCode)
                    }
                else ->
                    listeners.forEach {
                        it.onRtcErrorEvent(73, errorCode)
                    }
            }
        }

        // A null userId is passed on as an empty string, so listeners always receive a non-null id
        // with event 3.
        override fun onRemoteUserEnterRoom(userId: String?) {
            LogService.instance.logWarning("[TRTC] 有用户加入房间 onRemoteUserEnterRoom($userId) !!!")
            LogService.instance.logWarning("[EVENT][TRTC] EVENT_RTC_USER_ENTER")
            listeners.forEach {
                it.onRtcEvent(3, userId ?: "")
            }
        }

        // First-frame callbacks have empty bodies, so they neither log nor reach listeners.
        override fun onFirstAudioFrame(userId: String) {}
        override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {}


        // Unlike enter and leave, a null or empty userId is dropped here, so event 65 always
        // carries a real id together with the available flag.
        override fun onUserVideoAvailable(userId: String?, available: Boolean) {
            LogService.instance.logWarning("[TRTC] 对方摄像头状态改变了 onUserVideoAvailable($userId, $available) !!!")
            userId?.let {
                if (userId.isNotEmpty()) {
                    listeners.forEach {
                        it.onRtcEvent(65, userId, available)
                    }
                }
            }
        }

        // Remote microphone changes are only logged; no event is sent.
        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            LogService.instance.logWarning("[TRTC] 对方麦克风状态改变了 onUserAudioAvailable($userId, $available) !!!")
        }

        // The leave reason is logged but not forwarded, and a null userId becomes an empty string
        // with event 7.
        override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
            LogService.instance.logWarning("[TRTC] 有用户离开房间:$userId 原因: $reason")
            listeners.forEach {
                it.onRtcEvent(7, userId ?: "")
            }
        }


    }

    /**
     * Property initialisers run in declaration order, so trtcCloud and trtcListener both exist by
     * the time this block attaches the listener.
     */
    init {
        LogService.instance.logWarning("[TRTC] 创建TRTCCloud实例 trtcCloud: $trtcCloud")
        TXCLog.w("zzh", "[TRTC] 创建TRTCCloud实例 trtcCloud: $trtcCloud")
        TXCLog.w("zzh", "[TRTC] 设置监听 trtcCloud: $trtcCloud setListener($trtcListener) !!!")
        trtcCloud.setListener(trtcListener)
        // Gravity-sensor handling is turned off once here for the engine's whole lifetime; no
        // method in this class turns it back on.
        trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE)
    }

    //听筒与扬声器切换
    override fun setSpeakerRoute(speakerEnabled: Boolean) {
        // true selects the speaker route and false the earpiece; the choice is not stored here, so
        // the SDK's current route is the only record.
        if (speakerEnabled) {
            LogService.instance.logWarning("[op] 设置扬声器模式 🔈")
            LogService.instance.logWarning("[TRTC] setAudioRoute(TRTC_AUDIO_ROUTE_SPEAKER)")
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
        } else {
            LogService.instance.logWarning("[op] 设置听筒模式 👂")
            LogService.instance.logWarning("[TRTC] setAudioRoute(TRTC_AUDIO_ROUTE_EARPIECE)")
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE)
        }
    }

    override fun muteLocalAudio(muted: Boolean) {
        LogService.instance.logWarning("[TRTC] muteLocalAudio($muted)")
        trtcCloud.muteLocalAudio(muted)
    }

    /**
     * Forwards to the same SDK call as muteLocalAudio, so the two methods have the same effect.
     */
    override fun setLocalAudioMuted(muted: Boolean) {
        LogService.instance.logWarning("[TRTC] setMuteLocalAudio($muted)")
        trtcCloud.muteLocalAudio(muted)
    }


    /**
     * 设置进房参数并进入房间
     * @param sessionInfo 用户设置参数
     */
    override fun enterRoom(sessionInfo: RoomConfig) {
        LogService.instance.logWarning("[TRTC] enterRoom(callingSessionInfo: $sessionInfo)")
        // Copies the five connection fields from RoomConfig one to one into fresh TRTCParams,
        // leaving every other field at its default.
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = sessionInfo.sdkAppId
        trtcParams.userId = sessionInfo.userId
        trtcParams.roomId = sessionInfo.roomId
        trtcParams.userSig = sessionInfo.userSig
        trtcParams.privateMapKey = sessionInfo.privateMapKey
        // This block only reads the cloud's private listener field and logs it; any lookup or
        // access exception is caught and logged, so entering the room goes ahead either way.
        if (trtcCloud is TRTCCloudImpl) {
            try {
                val field: Field = TRTCCloudImpl::class.java.getDeclaredField("mTRTCListener")
                field.setAccessible(true)
                val mTRTCListener = field.get(trtcCloud)
                LogService.instance.logWarning("[TRTC] TRTCCloudImpl 底层内部 监听对象 mTRTCListener: $mTRTCListener")
                TXCLog.w("zzh", "[TRTC] TRTCCloudImpl 底层内部 监听对象 mTRTCListener: $mTRTCListener")
            } catch (e: Exception) {
                e.printStackTrace()
                LogService.instance.logWarning("[TRTC] TRTCCloudImpl Exception: ${e.message}")
                TXCLog.w("zzh", "[TRTC] TRTCCloudImpl Exception: ${e.message}")
            }
        } else {
            LogService.instance.logWarning("[TRTC] trtcCloud is not ${TRTCCloudImpl::class.java}")
            TXCLog.w("zzh", "[TRTC] trtcCloud is not ${TRTCCloudImpl::class.java}")
        }
        LogService.instance.logWarning("[TRTC] call trtcCloud: $trtcCloud enterRoom!! ")
        TXCLog.w("zzh", "[TRTC] call trtcCloud: $trtcCloud enterRoom!! ")
        LogService.instance.logWarning("[TRTC] call enterRoom!! ${Thread.currentThread().name}")
        // Enters in the video-call scene; success or failure comes back later through onEnterRoom.
        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
    }

    /**
     * 设置本地渲染view
     * @param isFrontCamera 是否前置
     * @param localVideoView 本地的view
     */
    override fun setLocalPreview(isFrontCamera: Boolean, localVideoView: TXCloudVideoView) {
        LogService.instance.logWarning("[TRTC] startLocalPreview($isFrontCamera, $localVideoView)")
        // Encoder mirroring follows the camera side: the front camera sends a mirrored image, the
        // rear camera does not.
        trtcCloud.startLocalPreview(isFrontCamera, localVideoView)
        trtcCloud.setVideoEncoderMirror(isFrontCamera)
    }

    override fun startLocalAudio() {
        LogService.instance.logWarning("[TRTC] startLocalAudio(TRTC_AUDIO_QUALITY_SPEECH)")
        // Starts microphone capture at the speech quality preset.
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
    }

    override fun stopLocalPreview() {
        LogService.instance.logWarning("[TRTC] stopLocalPreview()")
        // Stops only the camera preview; audio capture and room membership are left as they are.
        trtcCloud.stopLocalPreview();
    }

    override fun stopRemoteView(recUserId: String) {
        LogService.instance.logWarning("[TRTC] stopRemoteView($recUserId)")
        // Stops playback of that user's video; the user stays in the room and later events still
        // arrive.
        trtcCloud.stopRemoteView(recUserId);
    }

    /**
     * 关闭本地视频
     * @param flag true：关闭；false：开启
     */
    override fun muteLocalVideo(flag: Boolean) {
        LogService.instance.logWarning("[TRTC] muteLocalVideo($flag)")
        // Passes the flag straight through, so true stops sending local video and false resumes
        // it.
        trtcCloud.muteLocalVideo(flag);
    }

    override fun exitRoom() {
        LogService.instance.logWarning("[TRTC] stopLocalPreview(...)")
        // Preview and audio capture are stopped before leaving; the exit itself is confirmed later
        // as event 2 through onExitRoom with reason 0.
        trtcCloud.stopLocalPreview();
        LogService.instance.logWarning("[TRTC] stopLocalAudio(...)")
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }

    /**
     * 切换摄像头
     */
    override fun switchCamera(isFrontCamera: Boolean) {
        // The encoder mirror is set before the switch so it matches the camera being switched to,
        // the same rule as in setLocalPreview.
        trtcCloud.setVideoEncoderMirror(isFrontCamera)
        LogService.instance.logWarning("[TRTC] switchCamera($isFrontCamera)")
        trtcCloud.deviceManager.switchCamera(isFrontCamera)
    }


    /**
     * 设置自定义渲染模式
     */
    override fun setCustomRenderMode(mode: Int) {
        // The mode goes straight into the JSON. For example, mode = 1 produces {"mode":1}.
        val param = "{\"api\": \"setCustomRenderMode\", \"params\":{\"mode\":$mode}}"
        // Goes through the SDK's experimental JSON entry point; only mode 1 also installs a
        // BeautyFrameListener bound to this engine, and other modes make no processor call.
        trtcCloud.callExperimentalAPI(param)
        if (mode == 1) {
            //设置自定义视频渲染回调
            trtcCloud.setLocalVideoProcessListener(4, 2, BeautyFrameListener(this))
        }
    }

    /**
     *  设置本地渲染与编码参数
     */
    override fun setLocalVideoParams() {
        // The local preview fills the view, is not rotated and keeps mirror type 0.
        val renderParams = TRTCCloudDef.TRTCRenderParams().apply {
            fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
            rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0
            mirrorType = 0
        }
        LogService.instance.logWarning("[TRTC] setLocalRenderParams(...)")
        trtcCloud.setLocalRenderParams(renderParams)
        // Encoder settings are fixed numbers: bitrate 1200, 15 fps, resolution 112 and resolution
        // mode 1, applied after the local render params.
        val param = TRTCCloudDef.TRTCVideoEncParam().apply {
            videoBitrate = 1200
            videoFps = 15
            videoResolution = 112
            videoResolutionMode = 1
        }
        LogService.instance.logWarning("[TRTC] setVideoEncoderParam(...)")
        trtcCloud.setVideoEncoderParam(param)
    }


    /**
     * 远程截图
     */
    override fun snapshotRemoteVideo(
        userId: String,
        streamType: Int,
        trtcSnapshotListener: TRTCCloudListener.TRTCSnapshotListener
    ) {
        LogService.instance.logWarning("[TRTC] snapshotVideo(...)")
        // The captured image goes to the given snapshot listener, not to listeners.
        trtcCloud.snapshotVideo(userId, streamType, trtcSnapshotListener)
    }


    /**
     * 设置远端渲染view
     * @param receiverUserId 远端用户id
     * @param remoteVideoView 远端渲染view
     */
    override fun startRemoteView(receiverUserId: String, remoteVideoView: TXCloudVideoView) {
        LogService.instance.logWarning("[TRTC] showRemoteView($receiverUserId, $remoteVideoView) W:${remoteVideoView.surfaceView?.width} H:${remoteVideoView.surfaceView?.height}")
        // Only the big stream is started for this user, and its render params are applied after
        // playback begins.
        trtcCloud.startRemoteView(receiverUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteVideoView)
        val renderParams = TRTCCloudDef.TRTCRenderParams().apply {
            /**
             * 设置远端画面的画面填充模式
             *
             * @param receiverUserId 指定的用户 ID
             * @param streamType 指定的视频流类型
             *
             * TRTC_VIDEO_STREAM_TYPE_BIG：高清大画面视频流
             * TRTC_VIDEO_STREAM_TYPE_SMALL：低清小画面视频流
             * TRTC_VIDEO_STREAM_TYPE_SUB：屏幕分享视频流
             * @param params
             */
            fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
            rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0
            mirrorType = 0
        }
        LogService.instance.logWarning("[TRTC] setRemoteRenderParams($receiverUserId, ...)")
        // Remote rendering uses the same fill mode, rotation 0 and mirror type 0 as the local
        // params set in setLocalVideoParams.
        trtcCloud.setRemoteRenderParams(receiverUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, renderParams)
    }

}
