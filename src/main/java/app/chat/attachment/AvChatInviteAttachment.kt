/*
 * Carries a chat invite as message attachment type 650 and converts it to and from a fastjson
 * payload. toPayload groups the three before fields under before_do and the three after fields
 * under after_do, next to uid, timeout and timeout_text, and fromPayload reads the same keys back.
 * Neither method writes or reads the timestamp field.
 */
package app.chat.attachment

import com.alibaba.fastjson.JSONObject
import app.support.Logger

class AvChatInviteAttachment : CustomAttachment(650) {

    var uid: String? = null
    var timeout = 0
    var timeoutText: String? = null
    var beforeIcon: String? = null
    var beforeBtnText: String? = null
    var beforeContent: String? = null
    var afterIcon: String? = null
    var afterBtnText: String? = null
    var afterContent: String? = null
    var timestamp: Long = 0

    override fun toPayload(): JSONObject {
        val before = JSONObject()
        before.put("btn_icon", this.beforeIcon)
        before.put("btn_text", this.beforeBtnText)
        before.put("content", this.beforeContent)
        val after = JSONObject()
        after.put("btn_icon", this.afterIcon)
        after.put("btn_text", this.afterBtnText)
        after.put("content", this.afterContent)
        val data = JSONObject()
        data.put("uid", this.uid)
        data.put("timeout", this.timeout)
        data.put("timeout_text", this.timeoutText)
        data.put("before_do", before)
        data.put("after_do", after)
        return data
    }

    /**
     * A missing before_do or after_do object leaves its three fields null, and a missing timeout
     * reads as 0. Any exception is only logged, and fields set before it keep their new values.
     */
    override fun fromPayload(data: JSONObject) {
        try {
            this.uid = data.getString("uid")
            this.timeout = data.getIntValue("timeout")
            this.timeoutText = data.getString("timeout_text")
            val before = data.getJSONObject("before_do")
            this.beforeIcon = before?.getString("btn_icon")
            this.beforeBtnText = before?.getString("btn_text")
            this.beforeContent = before?.getString("content")
            val after = data.getJSONObject("after_do")
            this.afterIcon = after?.getString("btn_icon")
            this.afterBtnText = after?.getString("btn_text")
            this.afterContent = after?.getString("content")
        } catch (e: Exception) {
            Logger.getInstance().logError(AvRoomConstants.LOGTAG, "parse av chat invite exception: $e")
        }
    }

}
