/*
 * Receives a task's result, or a timeout result from TaskTimeoutManager.
 */
package app.rn.channel

import com.melvania.velrerex.rn.channel.core.RNTaskResult

interface RNTaskCallback {
    fun onResult(task: RNTask, result: RNTaskResult)
}
