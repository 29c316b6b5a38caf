/*
 * Describes one TRTC call as seen by the current user, adding participants, direction, media type
 * and billing to the RoomConfig connection fields. fromInitParam is the builder shown here: it
 * takes the current uid from SessionState and orders userA and userB so that userA is always the
 * caller. isSameSession recognises a repeat of the same call by comparing sessionId, sdkAppId and
 * callType. toString prints at most the first 10 characters of userSig and privateMapKey, and
 * prints "null" when they are null.
 */
package app.callinfo

import app.call.trtc.RoomConfig
import app.call.util.logDateFormat
import app.state.SessionState
import app.util.text.StringBuildHelper

/**
 * fromInitParam fills the TRTC connection fields from CallInitParam, whose names differ (roomId /
 * rtcRole / headerText / subText hold the server's roomId / sdkAppId / userSig / privateMapKey).
 */
class RtcCallingSessionInfo : RoomConfig() {
    /** 通话会话ID */
    var sessionId: String = ""

    /** 用户A */
    var userAId: String = ""

    /** 用户B */
    var userBId: String = ""

    /** 通话是否主动方 */
    var isCaller: Boolean = true

    /** 通话是否视频通话 */
    var isVideo: Boolean = false

    /**
     * Defaults to 3, the same value fromInitParam uses for non-video calls; video calls get 4.
     */
    var callType = 3

    /** 挂断提示 */
    var hangupMsg: String = ""

    /** 通话价格 */
    var price = 0
    var priceTxt: String = ""

    /** 收入 */
    var income: Int = 0

    /** 通话当前账户余额 */
    var myCoin = 0

    // 状态时间
    var stateTime = 0L

    /**
     * A null argument returns false. Otherwise all three fields must match. For example, a video
     * call (4) and a non-video call (3) with the same sessionId and sdkAppId count as different
     * sessions.
     */
    fun isSameSession(info: RtcCallingSessionInfo?): Boolean {
        if (info == null) {
            return false
        }

        return this.sessionId == info.sessionId &&
                this.sdkAppId == info.sdkAppId &&
                this.callType == info.callType
    }

    /**
     * The printed labels follow the original credential names rather than the fields: "myUserId"
     * shows tag, "privateMapKeyExpire" shows role and "privateMapKeyRole" shows streamId, matching
     * the mapping done in fromInitParam.
     */
    override fun toString(): String {
        // stateTime always prints 0.
        return StringBuildHelper.newBuilderWithString("RtcCallingSessionInfo (myUserId='").append(this.tag).append("', ")
            .append("sessionId='").append(this.sessionId)
            .append("', userAId='").append(this.userAId)
            .append("', userBId='").append(this.userBId).append("'\r\n")
            .append("isCaller=").append(this.isCaller).append(", isVideo=")
            .append(this.isVideo).append(", callType=").append(
                this.callType
            ).append(", roomId=").append(this.roomId).append(" ")
            .append("stateTime=")
            .append(0L).append("s").append("\r\n")
            .append("sdkAppId=").append(this.sdkAppId)
            .append(", \r\n")
            .append("userSig=").append(this.userSig?.take(10))
            .append("..., \r\nprivateMapKey=")
            .append(this.privateMapKey?.take(10))
            .append("..., \r\nprivateMapKeyExpire=").append(this.role)
            .append(", ")
            .append("privateMapKeyRole=").append(streamId).append(')').toString()
    }

    companion object {
        /**
         * 从 CallInitParam 快速构建 RtcCallingSessionInfo
         */
        fun fromInitParam(param: CallInitParam): RtcCallingSessionInfo {
            val info = RtcCallingSessionInfo()

            // 获取当前用户 ID
            val myUserId =
                SessionState.getInstance().uid.toString()
            // The current user's uid from SessionState serves as the user ID and is stored as
            // the tag.
            info.tag = myUserId

            // 基础字段
            info.sessionId = param.sessionId
            info.isCaller = param.isCaller

            // The caller is always userA. For example, with my uid 100 and a peer sessionId of
            // "200", a caller gets userA="100" and userB="200", while a callee gets userA="200"
            // and userB="100".
            if (info.isCaller) {
                info.userAId = myUserId
                info.userBId = param.sessionId
            } else {
                info.userAId = param.sessionId
                info.userBId = myUserId
            }

            info.isVideo = param.isVideo
            val fmt = logDateFormat
            info.callType = if (param.isVideo) 4 else 3

            // TRTC 连接参数
            info.sdkAppId = param.rtcRole
            info.roomId = param.roomId
            info.userId = myUserId
            info.userSig = param.headerText  // userSig
            info.privateMapKey = param.subText    // privateMapKey
            info.role = param.balance              // privateMapKeyExpire
            info.streamId = param.extraText   // privateMapKeyRole

            // 计费与业务
            info.hangupMsg = param.hangupMsg
            info.price = param.price
            info.priceTxt = param.priceTxt
            info.income = param.income
            info.myCoin = param.myCoin

            // 时间戳
            info.stateTime = param.stateTime

            return info
        }
    }
}
