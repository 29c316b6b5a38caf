/*
 * Carries what a call screen needs to start, and acts as the source that
 * RtcCallingSessionInfo.fromInitParam copies field by field into a session. The companion factory
 * builds a callee-side instance from an incoming attachment and a price-check response. Several
 * fields hold TRTC credentials under unrelated names, so read them by the attachment field they
 * are filled from, not by their own name. fromAttachment leaves stateTime at 0 and callType at
 * "normal". The class implements Serializable.
 */
package app.callinfo

import app.chat.attachment.BelmeZoAttachment
import com.melvania.velrerex.bean.http.ImCheckResponse
import com.melvania.velrerex.biz.p2p.richtext.TipSegment
import java.io.Serializable

class CallInitParam : Serializable {
    // 基础字段
    var callType: String = "normal"
    @JvmField
    var isVideo = false
    @JvmField
    var isCaller: Boolean = false         // true=主叫，false=被叫（默认被叫）
    var sessionId: String = ""

    // TRTC 连接参数
    @JvmField
    var roomId: Int = 0
    @JvmField
    var rtcRole: Int = 0
    var headerText: String = ""   // userSig
    var subText: String = ""      // privateMapKey
    @JvmField
    var balance: Int = 0          // privateMapKeyExpire
    var extraText: String = ""    // privateMapKeyRole

    // 计费和业务消息
    var segments: List<TipSegment>? = null
    var hangupMsg: String = ""
    @JvmField
    var price: Int = 0
    var priceTxt: String = ""
    @JvmField
    var income: Int = 0
    @JvmField
    var myCoin: Int = 0
    var showConfirm = true
    @JvmField
    var stateTime: Long = 0

    /**
     * Whether the price check found enough coins to answer (check result 1 rather than -5); it is
     * the flag fromAttachment stores as showConfirm.
     */
    val isCoinEnough: Boolean
        get() = showConfirm

    /**
     * True only for the exact strings "normal" or "loveTicket". Because fromAttachment always sets
     * "normal", every instance it builds passes this check.
     */
    val isSupportedType: Boolean
        get() {
            return this.callType == "normal" || this.callType == "loveTicket"
        }

    companion object {
        /**
         * Builds the callee-side parameters: isCaller is forced false, and the peer uid becomes
         * the sessionId. toUid!! throws NullPointerException when the attachment has no toUid.
         * Nullable strings fall back to "".
         */
        fun fromAttachment(
                askAttachment: BelmeZoAttachment,
                imCheck: ImCheckResponse.ImCheck,
                confirm: Boolean
        ): CallInitParam {
            val param = CallInitParam()
            param.sessionId = askAttachment.toUid!!
            // Only datingType 4 marks video; any other value gives a non-video call, which
            // fromInitParam turns into callType 3.
            param.isVideo = askAttachment.datingType == 4
            param.isCaller = false
            param.callType = "normal"
            param.roomId = askAttachment.roomId
            // The attachment's sdkAppId is parked in rtcRole, and fromInitParam copies it back
            // into sdkAppId.
            param.rtcRole = askAttachment.sdkAppId
            param.headerText = askAttachment.userSig ?: ""
            param.subText = askAttachment.privateMapKey ?: ""
            param.balance = askAttachment.privateMapKeyExpire
            param.extraText = askAttachment.privateMapKeyRole ?: ""
            param.segments = askAttachment.bubblesV2
            param.hangupMsg = imCheck.get_hangup_msg() ?: ""
            param.price = imCheck.getPrice()
            param.priceTxt = imCheck.price_txt ?: ""
            param.income = imCheck.getIncome()
            param.myCoin = imCheck.get_mycoin()
            // The caller's flag is stored as is, and isCoinEnough returns exactly this value.
            param.showConfirm = confirm
            return param
        }
    }
}
