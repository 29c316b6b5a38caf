/*
 * Reports error -1008 to the listener, together with a short fixed message.
 */
package app.call.error

object NetDisconnectNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onError(-1008, "断网")
}
