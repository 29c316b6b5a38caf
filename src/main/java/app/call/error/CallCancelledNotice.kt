/*
 * Reports a cancelled call; dispatch applies it to each listener in turn.
 */
package app.call.error

/**
 * Calls onCallCancelled.
 */
object CallCancelledNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallCancelled()
}
