package trtc.calling.api

import app.live.push.RtcCallController

/**
 * 应用层API
 */
interface RtcCallingApi {
    /** Moves the call held by [controller] on by [event], with the event's data, if any. */
    fun changeState(controller: RtcCallController, event: Int, data: String?)
}
