package app.chat.attachment

import e.c.a.e_2
import app.support.Logger

/**
 * Type 661. This has the same payload layout as CallStateAttachment under a different type code.
 */
class CallEventAttachment : CustomAttachment(661) {

    var roomId: Int = 0
    var callType: Int = 0
    var chatFrom: String? = null
    var toUid: String? = null
    var state: String? = null
    var stateTime: Long = 0
    var message: String? = null

    override fun toPayload(): e_2 {
        val data = e_2()
        data.put("roomId", roomId)
        data.put("type", callType)
        data.put("chatfrom", chatFrom)
        data.put("touid", toUid)
        data.put("state", state)
        data.put("stateTime", stateTime)
        data.put("msg", message)
        return data
    }

    /**
     * Fields are read in a different order from CallStateAttachment, so a failure midway leaves a
     * different set of fields assigned.
     */
    override fun fromPayload(data: e_2) {
        try {
            chatFrom = data.o("chatfrom")
            message = data.o("msg")
            roomId = data.j("roomId")
            state = data.o("state")
            stateTime = data.m("stateTime")
            toUid = data.o("touid")
            callType = data.j("type")
        } catch (e: Exception) {
            Logger.getInstance().e(AvRoomConstants.LOGTAG, "parse call event exception: $e")
        }
    }

}
