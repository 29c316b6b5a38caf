/*
 * Stateless shared consumer. The stack trace goes to the error log under the same tag as the other
 * contact-stream loggers; only the message text differs.
 */
package app.chat.recent

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Logs an error of the contact streams (handling a friend change); the subscription ends with it.
 */
internal class ListRefreshErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("ContactMessageManager", "error while handling a friend change", error)
    }

    companion object {
        @JvmField
        val INSTANCE = ListRefreshErrorLogger()
    }
}
