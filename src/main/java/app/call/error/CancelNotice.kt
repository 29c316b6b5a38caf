/*
 * Ends the call through onCallEnded on the listener, the same call that DismissNotice makes.
 */
package app.call.error

object CancelNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallEnded()
}
