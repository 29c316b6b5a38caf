/*
 * Announces the session's user as joined, passing an empty string when its userId is null.
 */
package app.live.push

import belmezo.match.session.RtcMatchSimpleSessionInfo

class UserIdNotifier(private val rtcMatchSimpleSessionInfo: RtcMatchSimpleSessionInfo) : (PushListener) -> Unit {
    override fun invoke(listener: PushListener) {
        listener.onUserJoined(rtcMatchSimpleSessionInfo.userId ?: "")
    }
}
