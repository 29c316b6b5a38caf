/*
 * Reports error -1009 to the listener, together with a short fixed message.
 */
package app.call.error

object LoginFailNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onError(-1009, "登出")
}
