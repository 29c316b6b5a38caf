/*
 * Holds the app-wide stack of open AppCompatActivity instances in one lazily created instance,
 * with the stack's last element as the visible screen. The companion also keeps a resumed-activity
 * counter, the foreground flag derived from it, and a Handler, all updated by the lifecycle
 * tracker. Helpers read the top, reorder the stack, search it for a BaseActivity, or finish
 * activities from the top down.
 */
package app.res.ids

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.rn.CCMHomeActivity
import java.util.Enumeration
import java.util.Stack

internal class ActivityStack {

    val activityStack: Stack<AppCompatActivity> = Stack()

    /** Same as top(): the activity now shown, or null. */
    fun getCurrentActivity(): AppCompatActivity? = top()

    /** Same as top(). */
    fun getTopActivity(): AppCompatActivity? = top()

    /**
     * Stack.peek throws EmptyStackException on an empty stack, so the catch makes an empty stack
     * yield null.
     */
    fun top(): AppCompatActivity? {
            var top: AppCompatActivity? = null

            try {
                top = activityStack.peek()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return top
        }

    val baseActivity: BaseActivity?
        get() = findBaseActivity(activityStack.elements())

    /**
     * Finishes every tracked activity from the top down, then drops the instance so the next
     * getInstance() starts empty.
     */
    fun clear() {
        while (activityStack.size != 0) activityStack.pop().finish()

        instance = null
    }
    /**
     * 将指定的Activity推到缓存栈顶
     *
     * @param activityClassName Activity的完整类名
     */
    fun bringToFront(activityClassName: String) {
        // When several activities share the class name, the last match, nearest the top, is moved.
        var targetActivity: AppCompatActivity? = null
        for (act in activityStack) {
            if (act != null && act.javaClass.name == activityClassName) {
                targetActivity = act
            }
        }
        if (targetActivity != null) {
            activityStack.remove(targetActivity)
            activityStack.push(targetActivity)
        }
    }

    /**
     * Enumerates from the bottom but recurses before testing, so the BaseActivity nearest the top
     * wins: [Base1, X, Base2] gives Base2. Recursion depth equals the stack size.
     */
    fun findBaseActivity(e: Enumeration<AppCompatActivity>): BaseActivity? {
        if (e.hasMoreElements()) {
            val activeActivity = e.nextElement()
            val baseActivity = findBaseActivity(e)
            if (null != baseActivity) {
                return baseActivity
            }
            if (activeActivity is BaseActivity) {
                return activeActivity as BaseActivity?
            }
        }
        return null
    }

    companion object {
        private var instance: ActivityStack? = null

        var resumedCount = 0

        val handler: Handler

        /**
         * True while at least one activity sits between resume and pause.
         */
        val isForeground: Boolean
            get() = 0 != resumedCount

        init {
            // A Handler built without a Looper binds to the thread running this initializer.
            handler = Handler()
        }

        // DOUBLE CHECK INSTANCE
        @JvmStatic
        fun getInstance(): ActivityStack {
            if (null == instance) {
                synchronized(ActivityStack::class.java) {
                    if (null == instance) {
                        instance = ActivityStack()
                    }
                }
            }
            return instance!!
        }

        // 结束首页之上的所有界面
        @JvmStatic
        fun finishAboveHome() {
            val asi = getInstance().activityStack
            // Finishes from the top until CCMHomeActivity is on top or one activity remains:
            // [Home, A, B] finishes B, then A.
            while (asi.size > 1) {
                if (getInstance().top() is CCMHomeActivity) break

                asi.pop().finish()
            }
        }
    }
}
