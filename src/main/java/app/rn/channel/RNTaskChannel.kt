/*
 * Connects native tasks to JS under one channel and event name. The emitter is bound to the given
 * context, and results that JS posts back are matched by task id to tasks held in the timeout
 * manager, then delivered to each task's callback. A task without a callback gets nothing.
 */
package app.rn.channel

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.melvania.velrerex.rn.channel.core.RNTaskResult
import com.facebook.react.modules.core.DeviceEventManagerModule

class RNTaskChannel(
    reactContext: ReactContext,
    val channelName: String,
    val eventName: String) {

    /**
     * Resolved once when the channel is built, so it is bound to this reactContext.
     */
    internal val emitter: DeviceEventManagerModule.RCTDeviceEventEmitter =
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    internal val timeoutManager = TaskTimeoutManager()

    /**
     * Starts as true, and dispatch sends nothing while the channel is closed.
     */
    var closed = true;

    /**
     * A result posted by JS for a task sent with taskNeedResult: the task is taken out of the
     * timeout manager and its callback gets the result. The map's "code" (success when absent) and
     * "msg" are read; the whole map is passed on. Unknown or timed-out tasks are ignored.
     */
    fun onPostResult(taskId: String?, result: ReadableMap?) {
        if (taskId == null) {
            return
        }
        // The task is removed before its callback runs, so a second result for the same id finds
        // nothing and is ignored.
        val task = timeoutManager.removeTask(taskId) ?: return
        // E.g. {"code": 1, "msg": "busy"} gives code 1 and msg "busy", while a null map gives
        // CODE_SUCCESS with a null msg and a null map.
        val code = if (result != null && result.hasKey("code")) result.getInt("code") else RNTaskResult.CODE_SUCCESS
        val msg = if (result != null && result.hasKey("msg")) result.getString("msg") else null
        task.callback?.onResult(task, RNTaskResult(code, msg, result))
    }

}
