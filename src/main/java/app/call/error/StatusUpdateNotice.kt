/*
 * Makes the same call as StatusRefreshNotice, onUserStatus with the user id and the flag.
 */
package app.call.error

class StatusUpdateNotice(private val userId: String, private val online: Boolean) :
    (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onUserStatus(userId, online)
}
