package app.call.error

/**
 * Despite the name, this reports onCallRejected to the listener.
 */
class CallEndCallback() : (RtcCallingListener) -> Unit {
    override fun invoke(it: RtcCallingListener) {
        it.onCallRejected()
    }
}
