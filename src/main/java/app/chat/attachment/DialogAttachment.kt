package app.chat.attachment

import e.c.a.e_2
import app.support.Logger

/**
 * Type 640. The keys "btn_txt" and "close_but_txt" differ from the property names, so both sides
 * must change together.
 */
class DialogAttachment : CustomAttachment(640) {

    var title: String? = null
    var content: String? = null
    var action: String? = null
    var btnText: String? = null // 按钮文案
    var closeButtonText: String? = null
    var skin: String? = null

    override fun toPayload(): e_2 {
        val data = e_2()
        data.put("title", this.title)
        data.put("content", this.content)
        data.put("action", this.action)
        data.put("btn_txt", this.btnText)
        data.put("close_but_txt", this.closeButtonText)
        data.put("skin", this.skin)
        return data
    }

    /**
     * A parse failure is logged and the remaining fields stay unset.
     */
    override fun fromPayload(data: e_2) {
        try {
            this.title = data.o("title")
            this.content = data.o("content")
            this.action = data.o("action")
            this.btnText = data.o("btn_txt")
            this.closeButtonText = data.o("close_but_txt")
            this.skin = data.o("skin")
        } catch (e: Exception) {
            Logger.getInstance().e(AvRoomConstants.LOGTAG, "parse dialog invite exception: $e")
        }
    }
}
