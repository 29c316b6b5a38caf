/*
 * Holds app-wide LiveData for the love ticket setting. On first access it reads the "love_ticket"
 * entry from the private "file_settings" preferences into enabledLiveData, with true as the
 * default, while ticketTextLiveData starts with no value.
 */
package app.ui.loveticket

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.commonLib.ContextApplication
import com.melvania.velrerex.MainApplication

object LoveTicketStore : ViewModel() {
    val enabledLiveData = MutableLiveData<Boolean>()
    val ticketTextLiveData = MutableLiveData<String>()

    init {
        val context: Context = ContextApplication.appContext ?: MainApplication.instance
        val defaultValue: Any = true
        val sharedPreferences = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
        // reads the stored flag with the type of the default value
        val value: Any? = when (defaultValue) {
            is String -> sharedPreferences.getString("love_ticket", defaultValue)
            is Int -> sharedPreferences.getInt("love_ticket", defaultValue)
            is Boolean -> sharedPreferences.getBoolean("love_ticket", defaultValue)
            is Float -> sharedPreferences.getFloat("love_ticket", defaultValue)
            is Long -> sharedPreferences.getLong("love_ticket", defaultValue)
            else -> null
        }
        // Because defaultValue is a Boolean, only the getBoolean branch runs, so the cast holds.
        // setValue must run on the main thread, so this object must first be touched there.
        enabledLiveData.setValue(value as Boolean)
    }
}
