package app.call.trtc

/**
 * Numeric ids default to 0 and the strings to null until set.
 */
abstract class RoomConfig {
    var sdkAppId: Int = 0
    var roomId: Int = 0
    var userId: String? = null
    var role: Int = 0
    var streamId: String? = null
    var userSig: String? = null
    /** Room permission key for TRTC enterRoom; null when the room needs none. */
    var privateMapKey: String? = null
    var tag: String = ""
}
