/*
 * Reports error -1002 with a fixed message about the session id.
 */
package app.call.error

object EnterSessionErrorNotice : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) =
        l.onError(-1002, "处理用户进入时，sessionId异常")
}
