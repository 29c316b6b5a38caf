/*
 * Carries a video verification reward notice: title, content, action and an optional after_open
 * bean. It writes them into a fastjson payload and parses them back.
 */
package app.chat.attachment

import com.google.gson.Gson
import com.melvania.velrerex.bean.VideoVerifyRewardData
import com.alibaba.fastjson.JSONObject
import app.support.Logger

/**
 * Type 641. after_open is put as a bean object, not a nested JSONObject.
 */
class VideoVerifyRewardAttachment : CustomAttachment(641) {

    var title: String? = null
    var content: String? = null
    var action: String? = null
    var afterOpen: VideoVerifyRewardData.AfterOpenBean? = null

    override fun toPayload(): JSONObject {
        val data = JSONObject()
        data.put("title", this.title)
        data.put("content", this.content)
        data.put("action", this.action)
        data.put("after_open", this.afterOpen)
        return data
    }

    override fun fromPayload(data: JSONObject) {
        try {
            this.title = data.getString("title")
            this.content = data.getString("content")
            this.action = data.getString("action")
            // after_open is turned into text and parsed with Gson. An absent key yields the text
            // null, which Gson turns into a null bean, and JSON that fails to parse is caught and
            // logged below.
            val json = "${data.get("after_open")}"
            this.afterOpen = Gson().fromJson(json, VideoVerifyRewardData.AfterOpenBean::class.java)
        } catch (e: Exception) {
            Logger.getInstance().logError(AvRoomConstants.LOGTAG, "parse videoVerify reward exception: $e")
        }
    }
}
