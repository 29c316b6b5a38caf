/*
 * Sends event 11 with the stored text as its only payload.
 */
package app.call.error

class TextNotice(private val text: String) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(11, text)
}
