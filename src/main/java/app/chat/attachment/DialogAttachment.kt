/*
 * Carries a dialog prompt as message attachment type 640 and maps its title, content, action,
 * button text, close button text and skin one to one onto a flat fastjson payload. The fields
 * carry @JvmField, so Java callers reach them directly rather than through getters.
 */
package app.chat.attachment

import com.alibaba.fastjson.JSONObject
import app.support.Logger

class DialogAttachment : CustomAttachment(640) {

    @JvmField var title: String? = null
    @JvmField var content: String? = null
    @JvmField var action: String? = null
    @JvmField var btnText: String? = null // 按钮文案
    @JvmField var closeButtonText: String? = null
    @JvmField var skin: String? = null

    override fun toPayload(): JSONObject {
        val data = JSONObject()
        data.put("title", this.title)
        data.put("content", this.content)
        data.put("action", this.action)
        // btnText travels as btn_txt and closeButtonText as close_but_txt, and fromPayload reads
        // the same short keys.
        data.put("btn_txt", this.btnText)
        data.put("close_but_txt", this.closeButtonText)
        data.put("skin", this.skin)
        return data
    }

    override fun fromPayload(data: JSONObject) {
        try {
            this.title = data.getString("title")
            this.content = data.getString("content")
            this.action = data.getString("action")
            this.btnText = data.getString("btn_txt")
            this.closeButtonText = data.getString("close_but_txt")
            this.skin = data.getString("skin")
        } catch (e: Exception) {
            Logger.getInstance().logError(AvRoomConstants.LOGTAG, "parse dialog invite exception: $e")
        }
    }
}
