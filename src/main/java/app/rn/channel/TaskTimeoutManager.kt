/*
 * Holds tasks that await a result, keyed by id, and reports a timeout result to the callback of
 * any task still held when its delay ends on the main looper. Whichever of removeTask and the
 * timeout message takes a task out first wins, so this class calls a task's callback at most once.
 */
package app.rn.channel

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.melvania.velrerex.rn.channel.core.RNTaskResult

class TaskTimeoutManager {

    private val tasks: MutableMap<String, RNTask> = HashMap()
    private val handler = TimeoutHandler(Looper.getMainLooper())

    //登记任务，设置了超时时间时开始计时
    fun addTask(taskId: String, task: RNTask) {
        tasks[taskId] = task
        if (task.timeoutMillis > 0L) {
            // The handler checks code 1, and the task id in obj lets it find the task.
            val message = handler.obtainMessage(1)
            message.obj = taskId
            handler.sendMessageDelayed(message, task.timeoutMillis)
        }
    }

    /**
     * Takes the task out when its result arrives; a task taken out is no longer timed out.
     */
    fun removeTask(taskId: String): RNTask? {
        return tasks.remove(taskId)
    }

    inner class TimeoutHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val taskId = msg.obj as String
                // remove returns null once removeTask has taken the task, so a late timeout does
                // nothing.
                tasks.remove(taskId)?.let { task ->
                    task.callback?.onResult(
                        task,
                        RNTaskResult(-3)
                    )
                }
            }
        }
    }

}
