/*
 * Runs billing for one call session against the server and turns server replies into numbered
 * events on the RtcCallController. start posts heartBeatTask on a main-looper handler, and stop
 * removes it and clears sessionInfo. setSessionInfo must come first, because delayCheckCoin and
 * requestEndBilling return false when no session is bound. requestEndBilling sends realtime_end
 * with a RealTimeEndCallback, tags each send with requestSeq and records pendingSession so repeats
 * can be held back. The companion handlers, called from the callbacks, check that a reply's
 * session is still the bound one and otherwise drop it, so replies that arrive after stop or a
 * session change raise no events.
 */
package app.calling.billing

import android.os.Handler
import android.os.Looper
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.bean.http.RechargeSuccessResponse
import com.melvania.velrerex.biz.dating.bean.RealTimeEndResponse
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse
import app.bridge.DeviceRestClient
import app.config.ServerUrls
import app.coroutine.context.CommonParams
import app.state.SessionState
import app.call.error.RtcCallController
import app.callinfo.EventInfo
import app.callinfo.RtcCallingSessionInfo
import app.filelog.LogService
import app.util.text.StringBuildHelper
import kotlin.math.min

/**
 * 计费业务处理
 *
 */
internal class BillingServiceImpl(rtcCallingImpl: RtcCallController) : BillingService {

    /**
     * Bound session, null until setSessionInfo is called and again after stop. It is exposed to
     * the JVM so the callbacks and companion handlers can compare each reply's session against it.
     */
    @JvmField
    var sessionInfo: RtcCallingSessionInfo? = null
    var rtcCalling: RtcCallController = rtcCallingImpl

    /**
     * Time in ms of the last heartbeat, which handleRechargeResponse reads to work out how much of
     * the heartbeat interval is left.
     */
    @JvmField
    var lastHeartBeatTime: Long = 0
    /**
     * Sequence number of the latest settlement request. A RealTimeEndCallback whose id no longer
     * equals it is stale and is ignored.
     */
    var requestSeq: Long = 0L       // 发出去的请求 ID
    var lastRequestTime: Long = 0L   // 最后一次请求时间

    /**
     * Session of the settlement request still waiting for a reply. RealTimeEndCallback clears it
     * when the current request finishes, which lets requestEndBilling tell a repeat from a new
     * request.
     */
    var pendingSession: RtcCallingSessionInfo? = null // 正在等待结果的结算会话

    /**
     * Main-looper handler, so the heartbeat and every reschedule below run on the main thread, one
     * at a time.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks with it cancels every queued post of the heartbeat.
     */
    @JvmField
    val heartBeatTask: Runnable = HeartbeatTask(this)

    /**
     * Cancels queued heartbeat runs. A run that is already executing is not interrupted.
     */
    fun removeHeartBeat() {
        this.handler.removeCallbacks(heartBeatTask)
    }

    /**
     * Runs the heartbeat on the next main-loop turn rather than inline. Calling it twice without
     * removeHeartBeat in between queues two runs.
     */
    override fun start() {
        this.handler.post(heartBeatTask)
    }

    /**
     * Once sessionInfo is cleared, every later reply fails the session check in the companion
     * handlers and is dropped.
     */
    override fun stop() {
        removeHeartBeat()
        this.sessionInfo = null
    }

    /**
     * 延迟执行开始计费任务
     */
    override fun delayCheckCoin(): Boolean {
        // With no bound session nothing is scheduled, and false reports that to the caller.
        val sessionInfo = this.sessionInfo ?: return false

        // 组装参数
        val params = CommonParams.getCommonParams()
        // These are the same session, type and room fields that requestEndBilling sends, added on
        // top of the common parameters.
        params["touid"] = sessionInfo.sessionId
        params["type"] = sessionInfo.callType.toString()
        params["roomId"] = sessionInfo.roomId.toString()

        SessionState.getInstance().isManUser()
        // 我的金币
        val myCoin = sessionInfo.myCoin

        val price = sessionInfo.price
        val isMan = SessionState.getInstance().isManUser()

        val delayCheckCoinTime = 0L

        val nextStartBillingSeconds = delayCheckCoinTime

        "BillingServiceImpl realStartDelay, coin not Enough, delayCheckCoinTime: $nextStartBillingSeconds"

        // With a delay of 0 seconds the start task runs on the next main-loop turn; the seconds
        // are converted to ms here. It is posted on a new Handler, so removeHeartBeat does not
        // cancel it.
        Handler(Looper.getMainLooper()).postDelayed(
            RealTimeStartTask(this, params, sessionInfo),
            nextStartBillingSeconds * 1000
        )
        // true only means the start task was scheduled, not that billing has started.
        return true
    }

    override fun setSessionInfo(callingSessionInfo: RtcCallingSessionInfo) {
        // Replaces the bound session without touching the heartbeat or pendingSession.
        this.sessionInfo = callingSessionInfo
    }

    /**
     * 结算费用
     */
    override fun requestEndBilling(actionEvent: EventInfo, cameraOn: Boolean, toCameraOn: Boolean): Boolean {
        // 处理 已经有请求发送了
        val sessionInfo = this.sessionInfo ?: return false

        // Duplicate guard: a repeat request for the same session within 60 s is not sent. Example:
        // first send at t=0; a repeat at t=30 s returns true and sends nothing; a repeat at t=70 s
        // goes out and raises requestSeq, so the reply to the first send is then discarded.
        if (sessionInfo.isSameSession(pendingSession)) {
            // 如果时间超过 1 分钟，则重新发
            if (System.currentTimeMillis() - lastRequestTime < 60 * 1000) {
                LogService.instance.logError("[BILL] 一分钟内已经有一个相同的会话请求，不重复发送")
                // Even a held-back repeat stops the heartbeat, because settlement is already under
                // way.
                removeHeartBeat()
                return true
            }
            LogService.instance.logError("[BILL] 已经有一个相同的会话请求超过一分钟，重新发送")
        } else {
            // A pending request for a different session is only logged. The new request replaces
            // it, and the raised requestSeq makes the old reply stale.
            pendingSession?.let {
                LogService.instance.logError("[BILL] 已经有一个请求: $pendingSession")
            }
        }

        pendingSession = sessionInfo

        // The increment happens before the callback is built, so the callback carries this
        // request's id. lastRequestTime starts the 60 s window.
        this.requestSeq++
        lastRequestTime = System.currentTimeMillis()

        // 发送给 后台
        val params: HashMap<String, String> = CommonParams.getCommonParams()

        params["touid"] = sessionInfo.sessionId
        params["type"] = sessionInfo.callType.toString()
        params["roomId"] = sessionInfo.roomId.toString()

        // 摄像头状态, 1：开启 2：关闭
        params["camera_status"] = if (cameraOn) "1" else "2"

        // 对方的摄像头状态，1：开启，2：关闭
        params["to_camera_status"] = if (toCameraOn) "1" else "2"
        CommonParams.signParams(params)

        // Send time, passed to the callback so it can log the round trip in ms.
        val startTime = System.currentTimeMillis()
        LogService.instance.logWarning("[BILL] 发送 结算费用 请求${"(" + requestSeq + ")"}")
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v3-1/videochat/realtime_end"),
            RequestParams(params),
            RealTimeEndCallback(
                this.requestSeq,
                this,
                startTime,
                sessionInfo,
                actionEvent,
                RealTimeEndResponse::class.java
            )
        )

        // 同时清除心跳
        removeHeartBeat()

        // true means either the request was sent or an identical one is already pending. false is
        // returned only when no session is bound.
        return true
    }

    companion object {

        /**
         * Handles a deduction reply. response is null when the request failed or the body was not
         * a RechargeSuccessResponse.
         */
        fun handleRechargeResponse(
            billingService: BillingServiceImpl,
            sessionInfo: RtcCallingSessionInfo,
            response: RechargeSuccessResponse?
        ) {

            val currentSession = billingService.sessionInfo
            if (currentSession == null || !currentSession.isSameSession(sessionInfo)) {
                LogService.instance.logError("会话信息被修改，状态异常！！！")
            } else {

                // null means the deduction did not go through. The heartbeat is moved to its next
                // due time, capped at 15 s, and event -4 is raised.
                if (response == null) {
                    // 扣费失败，重新安排心跳
                    var heartBeatTime = sessionInfo.stateTime
                    if (heartBeatTime > 0) {
                        // The interval is stateTime capped at 15000 ms, or 15000 ms when stateTime
                        // is zero or negative.
                        heartBeatTime = min(heartBeatTime, 15000L)
                    } else {
                        // 默认 15 秒
                        heartBeatTime = 15000L
                    }

                    // 计算得到延迟时间
                    val lastHeartBeatTime = heartBeatTime - (System.currentTimeMillis() - billingService.lastHeartBeatTime)
                    val reason = StringBuildHelper.newBuilderStringLongString("加快心跳 heartBeatTime:", heartBeatTime, " ms")
                        .append(", lastHeartBeatTime:")
                        .append(billingService.lastHeartBeatTime)
                        .append(" ms")
                        .append(", time:")
                        .append(lastHeartBeatTime)
                        .append(" ms")
                        .toString()
                    LogService.instance.logError(reason)

                    // The remaining wait is the interval minus the time since lastHeartBeatTime.
                    // Example: stateTime 20000 gives an interval of 15000. If the last beat was
                    // 4000 ms ago the wait is 11000 ms; if it was 16000 ms ago the wait is -1000,
                    // so the heartbeat runs at once. Either way the queued runs are removed first,
                    // so only one heartbeat stays queued.
                    if (lastHeartBeatTime <= 0) {
                        // 立即发
                        billingService.handler.removeCallbacks(billingService.heartBeatTask)
                        billingService.handler.post(billingService.heartBeatTask)
                    } else {
                        // 延迟发
                        billingService.handler.removeCallbacks(billingService.heartBeatTask)
                        billingService.handler.postDelayed(billingService.heartBeatTask, lastHeartBeatTime)
                    }

                    LogService.instance.logWarning("[EVENT][BILL] EVENT_API_ERR_COIN_FAILED()")
                    billingService.rtcCalling.onBillEvent(-4, sessionInfo)
                } else {
                    // Only -10007 and -5 stop the heartbeat and raise an event: -3 with the
                    // response, or -2 for too few coins. Any other result raises no event here.
                    when (response.result) {
                        -10007 -> {
                            LogService.instance.logWarning("[EVENT][BILL] EVENT_API_ERR_COIN_FAILED_10007()")
                            billingService.removeHeartBeat()
                            billingService.rtcCalling.onBillEvent(-3, sessionInfo, response as Any)

                        }
                        -5 -> {
                            // 金币不足，停止计时
                            billingService.removeHeartBeat()
                            LogService.instance.logWarning("[EVENT][BILL] EVENT_API_ERR_COIN_NOT_ENOUGH()")
                            billingService.rtcCalling.onBillEvent(-2, sessionInfo)
                        }
                    }

                    // The coin update runs whatever the result, so a -5 reply that carries data
                    // raises both -2 and 61 with the new balance. A negative balance is not
                    // reported.
                    val data = response.data
                    if (data != null) {
                        // 账号金币变更通知
                        if (data.get_mycoin() >= 0) {
                            LogService.instance.logWarning("[EVENT][BILL] EVENT_COIN_UPDATE()") // 上层需要更新金币
                            billingService.rtcCalling.onBillEvent(
                                61, sessionInfo, data.get_mycoin()
                            )
                        }
                    }
                }
            }
        }

        /**
         * Maps a billing-start reply to events. null means the request failed or the body had the
         * wrong type, and it raises -5 with a network message.
         */
        fun handleStartResponse(
            billingService: BillingServiceImpl,
            sessionInfo: RtcCallingSessionInfo,
            response: RealTimeStartResponse?
        ) {

            val currentSession = billingService.sessionInfo
            if (currentSession == null || !currentSession.isSameSession(sessionInfo)) {
                LogService.instance.logError("[BILL] 会话信息被修改，状态异常！！！")
            } else {

                if (response == null) {
                    LogService.instance.logWarning("[EVENT][BILL] EVENT_API_ERR_BILLING_ERROR()")
                    billingService.rtcCalling.onBillEvent(-5, sessionInfo, "您的网络不稳定哟")
                } else {
                    val defMsg = "网络异常"
                    when (response.result) {
                        // Result 1 still depends on data.state: start raises 20 with the data,
                        // wait raises 21, and anything else, including missing data, raises -5.
                        1 -> {
                            if ("start" == response.data?.state) {
                                LogService.instance.logWarning("[EVENT][BILL] EVENT_API_START_BILLING_HTTP()")
                                // 服务端开始计费
                                billingService.rtcCalling.onBillEvent(20, sessionInfo, response.data!!)
                            } else if ("wait" == response.data?.state) {
                                LogService.instance.logWarning("[EVENT][BILL] EVENT_API_WAITING_BILLING_HTTP()")
                                billingService.rtcCalling.onBillEvent(21, sessionInfo)
                            } else {
                                LogService.instance.logWarning("[EVENT][BILL] EVENT_API_ERR_BILLING_ERROR()")
                                billingService.rtcCalling.onBillEvent(-5, sessionInfo, defMsg)
                            }
                        }
                        -10015,
                        -6 -> {
                            // 认证异常
                            LogService.instance.logWarning("[EVENT][BILL] 认证异常")
                            val errMsg = response.msg ?: "认证异常"
                            // Both authentication codes pass the raw result on so the listener can
                            // tell them apart, together with the server message or a default.
                            billingService.rtcCalling.onBillEvent(-7, sessionInfo, response.result, errMsg)
                        }
                        -10008,
                        -5 -> {
                            // 金币不足
                            LogService.instance.logWarning("[EVENT][BILL] EVENT_API_ERR_BILLING_NOT_ENOUGH()")
                            // -10008 and -5 both mean too few coins and raise -6 with no message.
                            billingService.rtcCalling.onBillEvent(-6, sessionInfo)
                        }
                        else -> {
                            LogService.instance.logWarning("[EVENT][BILL] EVENT_API_ERR_BILLING_ERROR()")
                            // Any other code raises -5 with the server message, or the default
                            // when the message is null.
                            val errMsg = response.msg ?: defMsg
                            billingService.rtcCalling.onBillEvent(-5, sessionInfo, errMsg)
                        }
                    }
                }
            }
        }

        /**
         * 通知结算结束
         */
        fun notifyEndBilling(
            billingService: BillingServiceImpl,
            sessionInfo: RtcCallingSessionInfo,
            actionEvent: EventInfo?,
            data: RealTimeEndResponse.RealTimeEndData?
        ) {
            // Raises 22 with the triggering event for the bound session, whether settlement
            // succeeded or failed.
            val currentSession = billingService.sessionInfo

            if (currentSession == null || !currentSession.isSameSession(sessionInfo)) {
                LogService.instance.logError("[BILL] 会话信息被修改，状态异常！！！")
            } else {
                LogService.instance.logWarning("[EVENT][BILL] EVENT_API_END_BILLING()")
                billingService.rtcCalling.onBillEvent(22, sessionInfo, actionEvent)
            }
        }
    }
}
