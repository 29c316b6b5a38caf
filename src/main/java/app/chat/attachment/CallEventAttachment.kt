/*
 * Carries a call event as message attachment type 661 and writes it to, and reads it from, a flat
 * fastjson payload. The payload holds the room id, call type, both party ids, state, state time
 * and a message, with callType under type and message under msg.
 */
package app.chat.attachment

import com.alibaba.fastjson.JSONObject
import app.support.Logger

class CallEventAttachment : CustomAttachment(661) {

    var roomId: Int = 0
    var callType: Int = 0
    var chatFrom: String? = null
    var toUid: String? = null
    var state: String? = null
    var stateTime: Long = 0
    var message: String? = null

    override fun toPayload(): JSONObject {
        val data = JSONObject()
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
     * Missing numeric keys read as 0 and missing strings as null; an exception is logged and
     * leaves later fields untouched.
     */
    override fun fromPayload(data: JSONObject) {
        try {
            chatFrom = data.getString("chatfrom")
            message = data.getString("msg")
            roomId = data.getIntValue("roomId")
            state = data.getString("state")
            stateTime = data.getLongValue("stateTime")
            toUid = data.getString("touid")
            callType = data.getIntValue("type")
        } catch (e: Exception) {
            Logger.getInstance().logError(AvRoomConstants.LOGTAG, "parse call event exception: $e")
        }
    }

}
