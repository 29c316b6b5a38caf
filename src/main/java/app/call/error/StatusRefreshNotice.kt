/*
 * Passes the user id and the online flag to onUserStatus unchanged.
 */
package app.call.error

class StatusRefreshNotice(private val userId: String, private val online: Boolean) :
    (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onUserStatus(userId, online)
}
