/*
 * Reports error -1005 to the listener, together with a fixed message.
 */
package app.call.error

object CallFailedNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onError(-1005, "呼叫失败")
}
