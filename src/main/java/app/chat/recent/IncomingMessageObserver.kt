/*
 * Passes each message-status event from the IM SDK into barC, dropping sessions that
 * isValidSession rejects, such as 911 and 10012.
 */
package app.chat.recent

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage

internal object IncomingMessageObserver : Observer<IMMessage> {
    override fun onEvent(msg: IMMessage) {
    val sessionId = msg.sessionId
    if (ContactMessageManager.isValidSession(ContactMessageManager,sessionId)) {
        ContactMessageManager.barC.onNext(msg)
    }
    }
}
