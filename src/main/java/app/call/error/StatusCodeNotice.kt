/*
 * Sends event 3 with the stored integer code as its only payload.
 */
package app.call.error

class StatusCodeNotice(private val code: Int) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(3, code)
}
