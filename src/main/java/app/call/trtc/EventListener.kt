package app.call.trtc

/**
 * Receives call events as an integer code plus untyped arguments.
 */
interface EventListener {
    fun onEvent3(event: Int, vararg args: Any?)
    fun onEventDirect(event: Int, vararg args: Any?)
}
