/*
 * Room settings from RoomConfig, plus the matched users' ids, the session id and the caller flag,
 * with a multi-line toString.
 */
package belmezo.match.session

import app.call.trtc.RoomConfig
import app.util.text.StringBuildHelper

class RtcMatchSimpleSessionInfo : RoomConfig() {

    companion object {
    }

    // sessionId
    var sessionId: String = ""
    // 用户id
    var userAId: String = ""

    var userBId: String = ""
    // 是否是发起一方
    var caller: Boolean = false

    override fun toString(): String {
        // userSig and privateMapKey are cut to their first 10 characters followed by "...", and
        // stateTime is always printed as 0.
        return StringBuildHelper.newBuilderWithString("RtcMatchSimpleSessionInfo (myUserId='").append(this.tag).append('\'').append(", sessionId='").append(this.sessionId).append('\'').append(", userAId='").append(this.userAId)
                .append("', userBId='").append(this.userBId).append("'\r\nisCaller=").append(this.caller).append(", roomId=").append(this.roomId).append(" stateTime=").append("0").append("s\r\nsdkAppId=").append(this.sdkAppId)
                .append(", \r\nuserSig=").append(this.userSig?.subSequence(0, 10))
                .append("..., \r\nprivateMapKey=").append(this.privateMapKey?.subSequence(0, 10))
                .append("..., \r\nprivateMapKeyExpire=").append(this.role).append(", privateMapKeyRole=").append(this.streamId).append(')').toString()
    }

}
