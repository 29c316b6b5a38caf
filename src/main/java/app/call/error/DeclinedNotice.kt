/*
 * Signals the listener with only the event code 7 and nothing else.
 */
package app.call.error

object DeclinedNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(7)
}
