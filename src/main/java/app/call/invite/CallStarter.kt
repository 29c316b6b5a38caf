/*
 * Starts an outgoing audio or video call. startAv stops when there is no network or a call is
 * running, and for video may first divert to the beauty settings page or to a SheHuangDialog whose
 * dismiss listener carries the request on. requestCall shows a loading dialog and posts
 * realtime_ask; success and failure both dismiss it and hand the response to handleCallResponse.
 * That method maps the result code to a permission request that runs StartCallTask, a gift panel,
 * a recharge screen, an auth dialog or a toast. The activity and cancelled fields are the state
 * read back by handleCallResponse and GiftSendProxy.
 */
package app.call.invite

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.avchat.ui.AvChatManager
import app.bridge.DeviceRestClient
import app.bridge.LegacyJsonResponseHandler
import app.config.ServerUrls
import app.core.async.Analytics
import app.coroutine.context.CommonParams
import app.dialog.GiftTipsDialog as GiftPanelDialog
import app.dialog.SheHuangDialog
import app.filelog.LogService
import app.filelog.RotateCheckTask
import app.gift.cache.GiftCache
import app.support.PrefsStore
import app.ui.dialog.MessageDialog
import app.ui.dialog.RealNameAuthDialog
import app.ui.dialog.TipsDialog
import app.ui.dialog.VideoAuthDialog
import app.ui.loading.LoadingDialog
import app.ui.loading.ProgressDialogUtil
import app.ui.permission.PermissionHelper
import app.util.ToastUtil
import com.commonLib.ContextApplication
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity
import com.melvania.velrerex.bean.http.ImCheckResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.netease.nim.uikit.business.session.module.Container
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.json.JSONObject

/**
 * 发起音视频通话：检查网络与通话状态，视频时先处理美颜设置与提示弹窗，
 * 再请求 realtime_ask 并按返回码处理
 */
class CallStarter {
    /**
     * Set by requestCall and used as the host for every dialog in handleCallResponse; while null,
     * responses are ignored.
     */
    var activity: Activity? = null
    var callDialog: SheHuangDialog? = null
    var giftDialog: GiftPanelDialog? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * When true, handleCallResponse drops the server reply without any toast or dialog.
     */
    var cancelled = false
    var pendingAction: Runnable? = null

    /** 发起呼叫参数 */
    class CallParams(
        val sessionId: String,
        val isVideo: Boolean
    ) {
        /** 拨打入口, 决定请求中的 chat_from */
        var fromType: Int = 0
    }

    fun requestCall(activity: Activity, params: CallParams) {
        this.activity = activity
        // The loading dialog is kept in a field so each response callback can dismiss it.
        loadingDialog = ProgressDialogUtil.showLoading(activity, "正在请求...", false)
        loadingDialog!!.show()
        val map = CommonParams.getCommonParams()
        map.put("touid", params.sessionId)
        // Same codes as the decline request: 4 for video, 3 for audio.
        map.put("type", if (params.isVideo) "4" else "3")
        // fromType picks the entry label, e.g. 5 sends "card_1v1" while the default 0 or any
        // unlisted value sends "1v1trtc".
        map.put(
            "chat_from",
            when (params.fromType) {
                4 -> "bubble_1v1"
                5 -> "card_1v1"
                7 -> "loveHelpTicket"
                8 -> "space_chatup"
                10 -> "strange"
                11 -> "list"
                else -> "1v1trtc"
            }
        )
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v3-1/videochat/realtime_ask"),
            RequestParams(map),
            object : LegacyJsonResponseHandler(ImCheckResponse::class.java, null) {
                // Success and failure both dismiss the loading dialog first; failure passes a null
                // body, which handleCallResponse turns into the network-failure toast.
                override fun onSuccess(body: HttpBaseResponse) {
                    val dialog = loadingDialog
                    if (dialog != null) {
                        ProgressDialogUtil.dismissLoading(dialog)
                    }
                    handleCallResponse(this@CallStarter, body, params)
                }

                override fun onFailure(throwable: Throwable) {
                    val dialog = loadingDialog
                    if (dialog != null) {
                        ProgressDialogUtil.dismissLoading(dialog)
                    }
                    handleCallResponse(this@CallStarter, null, params)
                }

                // An intercepted reply only dismisses the loading dialog and never reaches
                // handleCallResponse.
                override fun onIntercepted(jsonObject: JSONObject?) {
                    val dialog = loadingDialog
                    if (dialog != null) {
                        ProgressDialogUtil.dismissLoading(dialog)
                    }
                }
            }
        )
    }

    fun showRechargeDialog(activity: Activity, sessionId: String) {
        activity.startActivity(CCMRechargeDialogActivity.createIntentFromUidString(activity, "1v1", sessionId))
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
    }

    fun startAv(activity: Activity, params: CallParams) {
        val log = LogService.instance
        // A log rotation check is queued on the log handler before the call attempt is logged.
        LogService.handler.post(RotateCheckTask.INSTANCE)
        log.logWarning("")
        log.logWarning("----------> startAv")
        var isAvailable = false
        var cm: ConnectivityManager? = null
        // Any exception while reading connectivity is swallowed, leaving isAvailable false, so the
        // call is refused with the network toast.
        try {
            cm = ContextApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info: NetworkInfo? = cm.activeNetworkInfo
            if (info != null && info.isAvailable) {
                isAvailable = true
            }
        } catch (ignored: Exception) {
        }
        if (!isAvailable) {
            ToastUtil.showToast(
                ContextApplication.getAppContext().getString(R.string.network_is_not_available)
            )
            return
        }
        if (AvChatManager.getInstance().isInCall()) {
            ToastUtil.showToast("当前正在通话中")
            return
        }
        if (params.isVideo) {
            val prefs = PrefsStore(activity, "file_settings")
            // The flag defaults to true, so the first video call only asks for the camera;
            // BeautySettingsOpener clears it on success, and later calls go past this check.
            if (prefs.get("beauty_im_first", true) as Boolean) {
                PermissionHelper.request(
                    BeautySettingsOpener(prefs, activity, params),
                    Manifest.permission.CAMERA
                )
                // Returning here means this invocation never sends realtime_ask.
                return
            }
        }
        if (params.isVideo) {
            val action = RequestCallAction(this, activity, params)
            val sp = activity.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
            // With the dialog enabled (default true) the request is not sent here but handed to
            // SheHuangDismissListener with a RequestCallAction.
            if (sp.getBoolean("video_she_huang", true)) {
                callDialog = SheHuangDialog(activity)
                callDialog!!.setOnDismissListener(SheHuangDismissListener(this, action))
                callDialog!!.show()
                return
            }
        }
        requestCall(activity, params)
    }

    companion object {
        @JvmStatic
        fun handleCallResponse(starter: CallStarter, body: HttpBaseResponse?, params: CallParams) {
            val t = starter.activity
            // Checked first, so a cancelled starter or one without an activity shows nothing, not
            // even the failure toast.
            if (starter.cancelled || t == null) return
            if (body == null) {
                ToastUtil.showToast(
                    ContextApplication.getAppContext().getString(R.string.fail_to_net)
                )
                return
            }
            when (body.result) {
                1 -> {
                    // The body is cast to ImCheckResponse; a success with null data does nothing
                    // at all.
                    val data = (body as ImCheckResponse).data
                    if (data != null) {
                        val startCall = StartCallTask(starter, data, params)
                        // Video needs RECORD_AUDIO and CAMERA, audio only RECORD_AUDIO;
                        // StartCallTask runs only through the permission callback.
                        val permissions = if (params.isVideo) arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                        ) else arrayOf(
                            Manifest.permission.RECORD_AUDIO
                        )
                        PermissionHelper.request(RunnablePermissionListener(startCall), *permissions)
                    }
                }
                12 -> {
                    // Result 12 opens a gift panel only when the IM gift cache is loaded,
                    // otherwise the server message is toasted; the panel type is 3 for video and 4
                    // for audio.
                    if (GiftCache.getInstance().imGifts == null) {
                        ToastUtil.showToast(body.msg)
                    } else {
                        val panelType = if (params.isVideo) 3 else 4
                        val sessionId = params.sessionId
                        val container =
                            Container(t, sessionId, SessionTypeEnum.P2P, GiftSendProxy(starter, sessionId))
                        starter.giftDialog = GiftPanelDialog(container, t, panelType)
                        starter.giftDialog!!.setCancelable(true)
                        starter.giftDialog!!.setCanceledOnTouchOutside(true)
                        starter.giftDialog!!.show()
                    }
                }
                -5 -> {
                    // Coin shortage is tracked before the recharge screen opens.
                    Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage")
                    starter.showRechargeDialog(t, params.sessionId)
                }
                -10009 -> RealNameAuthDialog(t, null, null, null).show()
                -10008 -> {
                    val sessionId = params.sessionId
                    // For -10008 the positive button is wired to CoinShortageClick with the
                    // starter and session id, and the negative button to MsDialogDismissClick.
                    val content = MessageDialog(t)
                    content.setCanceledOnTouchOutside(true)
                    content.setContentText(body.msg)
                    val gotoRecharge = CoinShortageClick(content, starter, sessionId)
                    content.positiveButton.setText("\u5145\u503c")
                    content.showPositiveButton(gotoRecharge)
                    val dismiss = MsDialogDismissClick(content)
                    content.negativeButton.setText("\u53d6\u6d88")
                    content.showNegativeButton(dismiss)
                    content.show()
                }
                -10015 -> VideoAuthDialog(t, "去视频认证", body.msg, null).show()
                -10017, -10016 -> TipsDialog(t, null, body.msg, "确定", false).show()
                else -> ToastUtil.showToast(body.msg)
            }
        }
    }
}
