/*
 * Calls onCallEnded on the listener, the same action that CancelNotice takes.
 */
package app.call.error

object DismissNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallEnded()
}
