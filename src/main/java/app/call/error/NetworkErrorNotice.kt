/*
 * Reports error -1004 with a fixed text that also holds -10007, as ChargeErrorNotice does.
 */
package app.call.error

object NetworkErrorNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) =
        l.onError(-1004, "网络异常:-10007")
}
