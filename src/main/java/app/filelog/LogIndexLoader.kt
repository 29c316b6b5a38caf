/*
 * Runs once on LogService's handler thread at startup. It restores LogService.index from the
 * "file_settings" preferences, defaulting to 0, so new log file names continue the saved counter
 * instead of restarting.
 */
package app.filelog

import android.content.Context
import app.util.text.StringBuildHelper
import com.commonLib.ContextApplication
import com.melvania.velrerex.MainApplication

internal class LogIndexLoader : Runnable {
    override fun run() {
        val context: Context = ContextApplication.appContext ?: MainApplication.appContext
        LogService.index = StringBuildHelper.getIntPref(0, context.getSharedPreferences("file_settings", Context.MODE_PRIVATE), "key_log_service_index") as Int
    }

    companion object {
        val instance = LogIndexLoader()
    }
}
