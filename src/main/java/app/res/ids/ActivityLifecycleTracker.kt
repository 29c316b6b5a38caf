/*
 * Mirrors the app's open activities into the shared ActivityStack as lifecycle callbacks arrive.
 * Creation pushes an activity, while a finishing pause or destruction removes it. Opening the home
 * or login screen finishes all other tracked activities. Screens opening over CCMHomeActivity, or
 * closing back to it, emit events through EventEmitterModule. A pause that leaves nothing resumed
 * schedules CheckedListener after 2 s, and the next resume cancels it.
 */
package app.res.ids

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.async.SessionHelper
import com.melvania.velrerex.CCMStartActivity
import com.melvania.velrerex.login.activity.CCMLoginActivity
import com.melvania.velrerex.rn.CCMHomeActivity
import com.melvania.velrerex.rn.EventEmitterModule

internal class ActivityLifecycleTracker : ActivityLifecycleAdapter() {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        run {
            // Only AppCompatActivity instances are pushed, but other activities still reach the
            // home/login check below.
            if (activity !is AppCompatActivity) return@run

            // A CCMStartActivity created while other activities are tracked is left off the stack.
            if (activity is CCMStartActivity && ActivityStack.getInstance().activityStack.size > 0) return@run

            if (ActivityStack.getInstance().activityStack.size > 0) {
                val top = ActivityStack.getInstance().top()
                if (top is CCMHomeActivity) {
                    EventEmitterModule.emitEvent("openNewOnMain")
                }
            }

            ActivityStack.getInstance().activityStack.push(activity)
        }

        // 打开首页或登录页时，只保留栈顶的界面，结束其余界面
        if (activity is CCMHomeActivity || activity is CCMLoginActivity) {
            val stack = ActivityStack.getInstance().activityStack
            if (stack.size >= 2) {
                // Example: [A, B, Home] pops Home, finishes B then A, and ends as [Home].
                val top = stack.pop()
                while (stack.size != 0) stack.pop().finish()
                stack.push(top)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityStack.resumedCount++

        SessionHelper.onAppResumed()
        // Cancels the pending background check posted on pause.
        ActivityStack.handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityStack.resumedCount--

        if (activity.isFinishing) {
            ActivityStack.getInstance().activityStack.removeElement(activity)

            if (ActivityStack.getInstance().activityStack.size > 0) {
                val top = ActivityStack.getInstance().top()
                if (top is CCMHomeActivity) {
                    EventEmitterModule.emitEvent("onMainResume")
                }
            }
        }
        // resumedCount has already been decremented, so false here means no activity is resumed.
        if (!ActivityStack.isForeground) {
            // 进入后台 2 s 后执行
            ActivityStack.handler.postDelayed(CheckedListener, 2000L)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.getInstance().activityStack.removeElement(activity)
    }
}
