/*
 * Reports error -1001 with a fixed message about a lost session id.
 */
package app.call.error

object MissedSessionNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) =
        l.onError(-1001, "处理未接听时，sessionId丢失")
}
