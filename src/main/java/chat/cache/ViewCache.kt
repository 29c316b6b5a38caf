package chat.cache

import app.chat.p2p.MessageAdapter
import java.lang.ref.WeakReference

class ViewCache {

    companion object {
        val instance: ViewCache? = null
        /**
         * Entries hold adapters weakly, so a cached adapter can be collected and its reference
         * then returns null.
         */
        val cache: MutableMap<String, WeakReference<MessageAdapter>> = HashMap<String, WeakReference<MessageAdapter>>()

        /** Keeps the adapter of the chat with account, replacing any earlier one. */
        @JvmStatic
        fun addCache(account: String?, adapter: MessageAdapter) {
            if (account == null) return
            cache[account] = WeakReference(adapter)
        }

        /** Drops the adapter kept for account. */
        @JvmStatic
        fun removeCache(account: String?) {
            if (account == null) return
            cache.remove(account)
        }
    }
}
