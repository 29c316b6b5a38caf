package app.call.error

/**
 * Despite the name, this calls onRinging.
 */
object ClearNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onRinging()
}
