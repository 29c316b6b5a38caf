/*
 * A stateless singleton; dispatch applies it once to each listener.
 */
package app.call.error

/**
 * Calls onDialing.
 */
object DialingNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onDialing()
}
