/*
 * Dispatched by the -21 timer when the peer has not joined within 60 s.
 */
package app.call.error

/**
 * Calls onNoAnswer.
 */
object NoAnswerNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onNoAnswer()
}
