/*
 * One stateless shared instance; it only writes the throwable to the error log under the
 * ContactMessageManager tag, with no retry or re-subscription.
 */
package app.chat.recent

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Logs an error of the contact streams (handling a message status change); the subscription ends with it.
 */
internal class ListLoadErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("ContactMessageManager", "error while handling a message status change", error)
    }

    companion object {
        @JvmField
        val INSTANCE = ListLoadErrorLogger()
    }
}
