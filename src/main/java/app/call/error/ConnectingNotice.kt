/*
 * Signals the listener with only the event code 9 and nothing else.
 */
package app.call.error

object ConnectingNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(9)
}
