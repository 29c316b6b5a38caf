/*
 * Carries a video dating call record as message attachment type 660 and maps it to and from a
 * fastjson payload. toPayload writes room and call state, the user id, app id, signature and
 * private map key values, an optional nested user_info and cancel object, and two bubble arrays.
 * fromPayload reads the same keys back. The two bubble lists belong to the instance, and parsing
 * hands them to TipSegment.addAll in place rather than assigning new lists.
 */
package app.chat.attachment

import com.melvania.velrerex.biz.dating.bean.BelmeZoData.Cancel
import com.melvania.velrerex.biz.dating.bean.BelmeZoData.UserInfo
import com.melvania.velrerex.biz.p2p.richtext.TipSegment
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import app.support.Logger

class BelmeZoAttachment : CustomAttachment(660) {

    var roomId: Int = 0
    var datingType: Int = 0
    var chatFrom: String? = null
    var toUid: String? = null
    var state: String? = null
    var stateTime: Long = 0
    var message: String? = null
    var priceText: String? = null

    /**
     * These six values go out and come back unchanged, each under its own property name.
     */
    var userId: String? = null
    var sdkAppId: Int = 0
    var userSig: String? = null
    var privateMapKey: String? = null
    var privateMapKeyExpire: Int = 0
    var privateMapKeyRole: String? = null

    var chatFromTitle: String? = null
    var userInfo: UserInfo? = null

    var bubbles: MutableList<TipSegment> = ArrayList()
    var buttonText: String? = null
    var cancel: Cancel? = null

    var bubblesV2: MutableList<TipSegment> = ArrayList()

    var videoCallMode: Int = 0
    /**
     * Some keys differ from the property names: datingType goes out as type, message as msg,
     * priceText as price_txt, chatFrom as chatfrom and toUid as touid, so both methods must change
     * together.
     */
    override fun toPayload(): JSONObject {
        val data = JSONObject()
        data.put("roomId", roomId)
        data.put("type", datingType)
        data.put("chatfrom", chatFrom)
        data.put("touid", toUid)
        data.put("state", state)
        data.put("stateTime", stateTime)
        data.put("price_txt", priceText)
        data.put("msg", message)

        data.put("userId", userId)
        data.put("sdkAppId", sdkAppId)
        data.put("userSig", userSig)
        data.put("privateMapKey", privateMapKey)
        data.put("privateMapKeyExpire", privateMapKeyExpire)
        data.put("privateMapKeyRole", privateMapKeyRole)

        data.put("chatfrom_title", chatFromTitle)
        // user_info is written only when userInfo is set; a null userInfo leaves the key out
        // rather than writing null.
        if (userInfo != null) {
            val user = JSONObject()
            user.put("appface", userInfo!!.appface)
            user.put("nick_name", userInfo!!.nick_name)
            user.put("is_verify", userInfo!!.is_verify)
            user.put("age", userInfo!!.age)
            user.put("status", userInfo!!.status)
            user.put("distance", userInfo!!.distance)
            data.put("user_info", user)
        }

        // Each TipSegment becomes one object with seven keys, kept in list order; an empty list
        // still writes an empty button_bubble array.
        val bubbleArr = JSONArray()
        for (bubble in bubbles) {
            val arg = JSONObject()
            arg.put("color", bubble.color)
            arg.put("type", bubble.type)
            arg.put("content", bubble.content)
            arg.put("length", bubble.length)
            arg.put("size", bubble.size)
            arg.put("fontSize", bubble.fontSize)
            arg.put("action", bubble.action)
            bubbleArr.add(arg)
        }
        data.put("button_bubble", bubbleArr)

        data.put("button_text", buttonText)
        if (cancel != null) {
            val canObj = JSONObject()
            canObj.put("title", cancel!!.title)
            canObj.put("desc", cancel!!.desc)
            data.put("cancel", canObj)
        }

        // Uses the same seven-key shape as button_bubble, built from bubblesV2 under its own key.
        val bubbleArr2 = JSONArray()
        for (bubble in bubblesV2) {
            val arg = JSONObject()
            arg.put("color", bubble.color)
            arg.put("type", bubble.type)
            arg.put("content", bubble.content)
            arg.put("length", bubble.length)
            arg.put("size", bubble.size)
            arg.put("fontSize", bubble.fontSize)
            arg.put("action", bubble.action)
            bubbleArr2.add(arg)
        }
        data.put("button_bubble_v2", bubbleArr2)

        data.put("video_call_mode", videoCallMode)
        return data
    }

    /**
     * Numeric fields read 0 when their key is missing, and string fields read null. userInfo and
     * cancel are replaced only when their object is present, so a reused instance keeps its
     * earlier values for them when the key is absent. Any exception is logged and stops parsing,
     * so later fields stay unchanged.
     */
    override fun fromPayload(data: JSONObject) {
        try {
            roomId = data.getIntValue("roomId")
            datingType = data.getIntValue("type")
            chatFrom = data.getString("chatfrom")
            toUid = data.getString("touid")
            state = data.getString("state")
            stateTime = data.getLongValue("stateTime")
            priceText = data.getString("price_txt")
            message = data.getString("msg")

            userId = data.getString("userId")
            sdkAppId = data.getIntValue("sdkAppId")
            userSig = data.getString("userSig")
            privateMapKey = data.getString("privateMapKey")
            privateMapKeyExpire = data.getIntValue("privateMapKeyExpire")
            privateMapKeyRole = data.getString("privateMapKeyRole")

            chatFromTitle = data.getString("chatfrom_title")
            // The same json variable is reused below for the cancel object.
            var json = data.getJSONObject("user_info")
            if (json != null) {
                userInfo = UserInfo()
                userInfo!!.appface = json.getString("appface")
                userInfo!!.nick_name = json.getString("nick_name")
                // is_verify is read with getBoolean(), unlike the other user fields, which are read as
                // strings.
                userInfo!!.is_verify = json.getBoolean("is_verify")
                userInfo!!.age = json.getString("age")
                userInfo!!.status = json.getString("status")
                userInfo!!.distance = json.getString("distance")
            }

            // The existing bubbles list is passed to TipSegment.addAll and is not cleared first.
            var jsonArr = data.getJSONArray("button_bubble")
            if (jsonArr != null) {
                TipSegment.addAll(bubbles, jsonArr)
            }
            buttonText = data.getString("button_text")
            json = data.getJSONObject("cancel")
            if (json != null) {
                cancel = Cancel()
                cancel!!.title = json.getString("title")
                cancel!!.desc = json.getString("desc")
            }
            jsonArr = data.getJSONArray("button_bubble_v2")
            if (jsonArr != null) {
                TipSegment.addAll(bubblesV2, jsonArr)
            }
            videoCallMode = data.getIntValue("video_call_mode")
        } catch (e: Exception) {
            Logger.getInstance().logError(AvRoomConstants.LOGTAG, "parse video dating exception: $e")
        }
    }

}
