package app.call.trtc

/**
 * Numeric ids default to 0 and the strings to null until set.
 */
abstract class RoomConfig {
    @JvmField
    var sdkAppId: Int = 0
    @JvmField
    var roomId: Int = 0
    @JvmField
    var userId: String? = null
    @JvmField
    var role: Int = 0
    @JvmField
    var streamId: String? = null
    @JvmField
    var userSig: String? = null
    /** Room permission key for TRTC enterRoom; null when the room needs none. */
    @JvmField
    var privateMapKey: String? = null
    var tag: String = ""
}
