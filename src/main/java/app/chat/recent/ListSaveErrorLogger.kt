/*
 * Holds no state, so the one INSTANCE is shared; it only logs with the throwable attached, and
 * nothing is rethrown or recovered.
 */
package app.chat.recent

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Logs an error of the contact streams (saving the recent-contact lists); the subscription ends with it.
 */
internal class ListSaveErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("ContactMessageManager", "error while saving the recent-contact lists", error)
    }

    companion object {
        @JvmField
        val INSTANCE = ListSaveErrorLogger()
    }
}
