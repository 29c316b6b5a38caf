/*
 * Runs as queued background work that, for the no-debugging action, calls System.exit(0) if the
 * app is flagged debuggable. Otherwise it checks every 300 ms for an attached debugger or a true
 * hasLP() result and exits on either. The other actions, and any unknown action, do nothing.
 */
package com.melvania.velrerex

import android.content.Intent
import android.os.Debug
import androidx.core.app.JobIntentService
import app.coroutine.context.CommonParams

class AppSecurityService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        when (intent.action) {
            "action_security_no_debugging"  -> noDebugging()
            "action_security_no_dump" -> {}
            "action_security_no_inject" -> {}
            else ->{}
        }
    }

    companion object {
        const val DEFAULT_VALUE  = 0
    }

    private fun hasLP(): Boolean {
        return CommonParams.isEnvironmentUnsafe()
    }

    @Suppress("SwallowedException")
    private fun isDebug(): Boolean {
        var isDebug = (DEFAULT_VALUE)
        try {
            // FLAG_DEBUGGABLE
            isDebug = applicationInfo.flags and 2
        } catch (e: Exception) {
        }
        // Any nonzero masked flag means debuggable. If reading the flags threw, the value stays
        // zero, so a failure counts as not debuggable.
        return isDebug != DEFAULT_VALUE
    }

    /**
     * 通过Debug.isDebuggerConnected()检查
     *
     */
    private fun isDebuggerConnected(): Boolean {
        return Debug.isDebuggerConnected()
    }

    @Suppress("BracesOnIfStatements")
    private fun noDebugging() {
        if (isDebug()) System.exit(0)
        // The loop has no exit condition, so onHandleWork never returns. An interrupt is only
        // logged, and polling continues.
        while (true) {
            try {
                Thread.sleep(300)
                if (isDebuggerConnected()
                        || hasLP())
                    System.exit(0)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
