package app.chat.attachment

import e.c.a.e_2

/**
 * Type 239. The payload is a single "msg" string.
 */
class PlainTextAttachment : CustomAttachment(239) {

    var msg: String? = null

    override fun toPayload(): e_2 {
        val data = e_2()
        data.put("msg", msg)
        return data
    }

    /**
     * A null payload leaves msg null instead of throwing.
     */
    override fun fromPayload(data: e_2?) {
        try {
            msg = data?.o("msg")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
