/*
 * Sends event 5 with both stored strings unchanged, first and then second.
 */
package app.call.error

class PairNotice(private val first: String, private val second: String) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(5, first, second)
}
