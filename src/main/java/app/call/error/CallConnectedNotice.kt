/*
 * Dispatched by the no-answer timeout, between NoAnswerNotice and endCall.
 */
package app.call.error

/**
 * Forwards a connected event to each listener it is applied to.
 */
class CallConnectedNotice() : (RtcCallingListener) -> Unit {
    override fun invoke(it: RtcCallingListener) {
        it.onCallConnected()
    }
}
