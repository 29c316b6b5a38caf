/*
 * Signals the listener with only the event code 1 and nothing else.
 */
package app.call.error

object ReadyNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(1)
}
