/*
 * Sends event 6 with a fixed text that holds -10007, which is written in and not passed as a
 * parameter.
 */
package app.call.error

object ChargeErrorNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) {
        l.onEvent(6, "扣费异常:-10007")
    }
}
