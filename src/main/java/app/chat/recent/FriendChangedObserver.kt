/*
 * Forwards each friend-change notification from the IM SDK into barD, where the debounced friend
 * pipeline consumes it.
 */
package app.chat.recent

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify

internal object FriendChangedObserver : Observer<FriendChangedNotify> {
    override fun onEvent(notify: FriendChangedNotify) {
    ContactMessageManager.barD.onNext(notify)
    }
}
