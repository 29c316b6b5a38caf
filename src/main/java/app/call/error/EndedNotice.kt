/*
 * Signals the listener with only the event code 8 and nothing else.
 */
package app.call.error

object EndedNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(8)
}
