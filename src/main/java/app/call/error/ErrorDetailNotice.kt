/*
 * Passes on the stored code and message together with event code 12.
 */
package app.call.error

class ErrorDetailNotice(
    private val code: Int,
    private val message: String
) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(12, code, message)
}
