package app.rn.channel

import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule

class RNChannel2(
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
     * Starts as true, and dispatch sends nothing while it is true.
     */
    var active = true;

}
