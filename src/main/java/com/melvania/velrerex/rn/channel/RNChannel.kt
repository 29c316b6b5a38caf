package com.melvania.velrerex.rn.channel

import app.core.async.ThreadUtils
import app.cache.task.RNTaskDispatcher
import app.rn.channel.RNTaskChannel
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 *  @Description RN通讯频道
 *
 */
open class RNChannel(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
     companion object {
         const val NAME = "RNChannel"
         const val EVENT_NAME = "doTask"
    }

    private lateinit var channelImpl: RNTaskChannel

    override fun getName(): String {
        return NAME
    }

    /**
     * The channel is built and registered on the main thread, so it does not exist yet when
     * initialize returns.
     */
    override fun initialize() {
        super.initialize()
        ThreadUtils.runOnMainThread {
            channelImpl = RNTaskChannel(this.reactApplicationContext, name, EVENT_NAME).apply {
                // Open before registering: register sends the tasks parked until now at once.
                closed = false
                RNTaskDispatcher.register(this)
            }
        }
    }

    /**
     * Teardown also runs on the main thread, queued after the setup posted by initialize, so the
     * channel is marked closed before it is removed from RNTaskDispatcher.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        name
        ThreadUtils.runOnMainThread {
            channelImpl.let {
                it.closed = true
                RNTaskDispatcher.remove(it)
            }
        }
    }

    @ReactMethod
    open fun postResult(taskId: String?, result: ReadableMap?) {
        // Results are handed to the channel on the main thread, the same thread that creates and
        // destroys it.
        ThreadUtils.runOnMainThread {
            channelImpl?.onPostResult(taskId, result)
        }
    }

    @ReactMethod
    fun startEngine(){
        name
    }
}
