/*
 * Callback for engine events and error events: a code plus arguments.
 */
package app.call.trtc

interface EventListener {
    fun onRtcEvent(event: Int, vararg args: Any?)
    fun onRtcErrorEvent(event: Int, vararg args: Any?)
}
