/*
 * Abstract base for activity lifecycle callbacks: a concrete subclass must still implement the
 * created, resumed, paused and destroyed events, while these three do nothing.
 */
package app.res.ids

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity 生命周期回调的部分空实现。
 * started、stopped 与 saveInstanceState 已为空实现，其余回调由子类实现。
 */
abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
