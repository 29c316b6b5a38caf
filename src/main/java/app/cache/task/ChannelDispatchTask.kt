/*
 * Looks up the channel by the task's channelName when run, then passes that channel (null if none
 * is registered) to dispatch along with the task.
 */
package app.cache.task

import app.rn.channel.RNTask

/**
 * Posted to the main thread by RNTaskDispatcher.postTask: hands the task to the channel registered
 * under its channel name; with no such channel, dispatch keeps it pending.
 */
internal class ChannelDispatchTask(private val task: RNTask) : Runnable {
    override fun run() {
        RNTaskDispatcher.dispatch(RNTaskDispatcher.channelsByName[task.channelName], task)
    }
}
