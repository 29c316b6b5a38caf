package app.chat.attachment

import e.c.a.e_2
import app.support.Logger

/**
 * Type 662. This uses the same keys as CallEventAttachment (661); only the type code tells the two
 * apart.
 */
class CallStateAttachment : CustomAttachment(662) {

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
     * A parse failure is logged and the fields already assigned keep their new values.
     */
    override fun fromPayload(data: e_2) {
        try {
            roomId = data.j("roomId")
            callType = data.j("type")
            chatFrom = data.o("chatfrom")
            toUid = data.o("touid")
            state = data.o("state")
            stateTime = data.m("stateTime")
            message = data.o("msg")
        } catch (e: Exception) {
            Logger.getInstance().e(AvRoomConstants.LOGTAG, "parse call state exception: $e")
        }
    }

}
