/*
 * Carries one msg string as message attachment type 239; in fromPayload a null payload sets msg to
 * null instead of throwing.
 */
package app.chat.attachment

import com.alibaba.fastjson.JSONObject

class PlainTextAttachment : CustomAttachment(239) {

    var msg: String? = null

    override fun toPayload(): JSONObject {
        val data = JSONObject()
        data.put("msg", msg)
        return data
    }

    override fun fromPayload(data: JSONObject?) {
        try {
            msg = data?.getString("msg")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
