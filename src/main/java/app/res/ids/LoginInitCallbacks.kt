/*
 * Three stateless singletons used as SDK callbacks during start-up. The two init callbacks only
 * write their code and message to logcat under the AppInitializer tag. OaidReadyTask copies the
 * OAID from OaidListener into OaidUtil's cache, but only when it is marked valid.
 */
package app.res.ids

import android.util.Log
import app.core.async.OaidListener
import app.security.OaidUtil
import auth.callback.PreInitCallback
import com.commonLib.ContextApplication
import com.melvania.velrerex.MainApplication
import com.netease.mobsec.InitCallback

/**
 * Result of the one-key login SDK's pre-initialisation started in AppInitializer.initAnalytics;
 * only logged, the login screens ask the SDK again when they need it.
 */
object LoginInitCallback : PreInitCallback {
    override fun onResult(code: Int, message: String?) {
        Log.d("AppInitializer", "auth pre-init result: $code, $message")
    }
}

/**
 * Result of the device-security SDK's init; only logged, a failed init is not retried.
 */
object WatchManInitCallback : InitCallback {
    override fun onResult(code: Int, msg: String?) {
        Log.d("AppInitializer", "WatchMan init result: $code, $msg")
    }
}

/**
 * Posted to the main thread by AppInitializer.ActivityWatcher once the OAID lookup has finished:
 * a valid OAID is cached for the device reports.
 */
object OaidReadyTask : Runnable {
    override fun run() {
        if (OaidListener.oaidValid) {
            // Falls back to MainApplication.instance when ContextApplication holds no context.
            val context = ContextApplication.appContext ?: MainApplication.instance
            OaidUtil.cacheOaid(context, OaidListener.oaid)
        }
    }
}
