/*
 * Stateless singleton Runnable. It checks ActivityStack.isForeground when it runs, so a screen
 * resumed during the delay means no background report.
 */
package app.res.ids

import app.core.async.Scene
import app.core.async.SessionHelper

/**
 * Posted by ActivityLifecycleTracker 2 s after the last screen paused: if no screen has resumed
 * since, the background scene is reported.
 */
object CheckedListener : Runnable {
    override fun run() {
        if (!ActivityStack.isForeground) {
            SessionHelper.updateScene(Scene.background)
        }
    }
}
