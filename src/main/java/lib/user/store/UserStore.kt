/*
 * Reads the stored user info JSON from the app-private "user_store" SharedPreferences. get()
 * builds a store from the application context, so no Activity is held.
 */
package lib.user.store

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user's stored profile: the user info JSON kept in the "user_store" preferences.
 */
class UserStore private constructor(private val prefs: SharedPreferences) {

    /** The stored user info JSON, or null when none has been stored. */
    fun getUserInfo(): String? = prefs.getString(KEY_USER_INFO, null)

    companion object {
        private const val PREFS_NAME = "user_store"
        private const val KEY_USER_INFO = "user_info"

        /** The store of this app; null without a context. */
        @JvmStatic
        fun get(context: Context?): UserStore? {
            // A null context, or one whose applicationContext is null, yields null rather than a
            // store.
            val appContext = context?.applicationContext ?: return null
            return UserStore(appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
        }
    }
}
