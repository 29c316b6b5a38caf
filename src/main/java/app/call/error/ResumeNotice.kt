package app.call.error

/**
 * Despite the name, this calls onHangup.
 */
object ResumeNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onHangup()
}
