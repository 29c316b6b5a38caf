/*
 * Sent to the caller's listeners when the peer leaves before billing starts.
 */
package app.call.error

/**
 * Reports onCallRejected to the listener.
 */
class CallRejectedNotice() : (RtcCallingListener) -> Unit {
    override fun invoke(it: RtcCallingListener) {
        it.onCallRejected()
    }
}
