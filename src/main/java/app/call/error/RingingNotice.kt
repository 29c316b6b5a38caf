/*
 * A stateless singleton that dispatch applies once to each listener in turn.
 */
package app.call.error

/**
 * Calls onRinging.
 */
object RingingNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onRinging()
}
