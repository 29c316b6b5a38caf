/*
 * Applied to a listener, signals onEvent with only the code 2.
 */
package app.call.error

object AnsweredNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(2)
}
