package app.call.error

/**
 * Despite the name, this calls onCallCancelled.
 */
object ResetNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onCallCancelled()
}
