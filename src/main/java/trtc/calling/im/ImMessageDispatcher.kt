/*
 * Subscribes to IM online status and incoming messages once, at construction, and passes each
 * incoming message to its observers in a fixed order. The invite and cancel observers live as long
 * as the dispatcher. The billing, gift and system-tip observers exist only between startSession
 * and endSession, and the null-safe calls skip them outside a session. startSession also records
 * the session id that the status observer reports when IM will not log in again by itself.
 */
package trtc.calling.im

import app.avchat.AVChatHelper
import app.call.error.RtcCallController
import app.filelog.LogService
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * im 事件分发
 */
class ImMessageDispatcher(private val rtcCallingImpl: RtcCallController) : ImSessionListener {
    private val callAskObserver: CallAskObserver = CallAskObserver(rtcCallingImpl)
    private val callCancelObserver: CallCancelObserver = CallCancelObserver(rtcCallingImpl)
    private var billingStartObserver: BillingStartObserver? = null
    private var giftObserver: GiftObserver? = null
    private var systemTipsObserver: SystemTipsObserver? = null

    /**
     * 当前会话 sessionId
     */
    private var sessionId: String? = null

    private val messagesObserver: Observer<List<IMMessage>> = object : Observer<List<IMMessage>> {
        override fun onEvent(imMessages: List<IMMessage>?) {
            // A null or empty batch does nothing; each message goes to every observer, and each
            // observer decides for itself whether it matches.
            if (imMessages != null && imMessages.isNotEmpty()) {
                for (msg in imMessages) {
                    callAskObserver.onEvent(msg)
                    callCancelObserver.onEvent(msg)
                    billingStartObserver?.onEvent(msg)
                    giftObserver?.onEvent(msg)
                    systemTipsObserver?.onEvent(msg)
                }
            }
        }
    }

    /**
     * 用户登出
     */
    private val statusObserver: Observer<StatusCode> = Observer<StatusCode> {
        if (it.wontAutoLogin()) {
            // 用户未登录
            val session = sessionId
            if (session != null) {
                // Sends event -42 with false and the session id; when no session is running,
                // nothing is sent.
                rtcCallingImpl.dispatchEvent(-42, false, session)
            }
        }
    }

    init {
        LogService.instance.logWarning("TRTC 注册呼叫监听")
        // Registration happens at construction, so messages can arrive before startSession; until
        // then only invites and cancels are acted on.
        AVChatHelper.observeOnlineStatus(statusObserver, true)
        AVChatHelper.observeReceiveMessage(messagesObserver, true)
    }

    override fun startSession(sessionId: String) {
        // A second start without endSession is only logged; the new id and new observers replace
        // the old ones.
        if (this.sessionId != null) LogService.instance.logError("IM Service 状态异常： startSession this.sessionId != null")

        this.sessionId = sessionId
        billingStartObserver = BillingStartObserver(rtcCallingImpl)
        giftObserver = GiftObserver(sessionId, rtcCallingImpl)
        systemTipsObserver = SystemTipsObserver(rtcCallingImpl)
    }

    override fun endSession() {
        sessionId = null
        billingStartObserver = null
        giftObserver = null
        systemTipsObserver = null
    }
}
