/*
 * Carries a call state record as message attachment type 662. It maps the room id, call type, both
 * party ids, state, state time and a message to a flat fastjson payload and back.
 */
package app.chat.attachment

import com.alibaba.fastjson.JSONObject
import app.support.Logger

class CallStateAttachment : CustomAttachment(662) {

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
     * Keys are read in the order toPayload writes them. Numbers default to 0 and strings to null
     * when absent, and any exception is only logged.
     */
    override fun fromPayload(data: JSONObject) {
        try {
            roomId = data.getIntValue("roomId")
            callType = data.getIntValue("type")
            chatFrom = data.getString("chatfrom")
            toUid = data.getString("touid")
            state = data.getString("state")
            stateTime = data.getLongValue("stateTime")
            message = data.getString("msg")
        } catch (e: Exception) {
            Logger.getInstance().logError(AvRoomConstants.LOGTAG, "parse call state exception: $e")
        }
    }

}
