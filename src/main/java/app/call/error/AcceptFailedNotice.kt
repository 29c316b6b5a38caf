/*
 * Applied to a listener, reports error -1006 together with a fixed message.
 */
package app.call.error

object AcceptFailedNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onError(-1006, "接受失败")
}
