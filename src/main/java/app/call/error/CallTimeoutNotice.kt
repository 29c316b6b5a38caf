/*
 * Dispatched by the -25 billing-wait timer just before the call ends.
 */
package app.call.error

/**
 * Calls onCallTimeout, not an end or cancel callback.
 */
object CallTimeoutNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallTimeout()
}
