package app.chat.attachment

import com.melvania.velrerex.biz.dating.bean.BelmeZoData.Cancel
import com.melvania.velrerex.biz.dating.bean.BelmeZoData.UserInfo
import com.melvania.velrerex.biz.p2p.richtext.TipSegment
import e.c.a.b_2
import e.c.a.e_2
import app.support.Logger

/**
 * Type 660. The keys are written and read under the same names, so a key renamed on one side must
 * be renamed on the other.
 */
class BelmeZoAttachment : CustomAttachment(660) {

    var roomId: Int = 0
    var datingType: Int = 0
    var chatFrom: String? = null
    var toUid: String? = null
    var state: String? = null
    var stateTime: Long = 0
    var message: String? = null
    var priceText: String? = null

    var userId: String? = null
    var sdkAppId: Int = 0
    var userSig: String? = null
    var privateMapKey: String? = null
    var privateMapKeyExpire: Int = 0
    var privateMapKeyRole: String? = null

    var chatFromTitle: String? = null
    var userInfo: UserInfo? = null

    /**
     * fromPayload appends parsed segments to these lists without clearing them, so parsing twice
     * duplicates entries.
     */
    var bubbles: MutableList<TipSegment> = ArrayList()
    var buttonText: String? = null
    var cancel: Cancel? = null

    var bubblesV2: MutableList<TipSegment> = ArrayList()

    var videoCallMode: Int = 0
    /**
     * userInfo and cancel are written only when non-null. The bubble arrays are always written,
     * even when empty.
     */
    override fun toPayload(): e_2 {
        val data = e_2()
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
        if (userInfo != null) {
            val user = e_2()
            user.put("appface", userInfo!!.appface)
            user.put("nick_name", userInfo!!.nick_name)
            user.put("is_verify", userInfo!!.is_verify)
            user.put("age", userInfo!!.age)
            user.put("status", userInfo!!.status)
            user.put("distance", userInfo!!.distance)
            data.put("user_info", user)
        }

        val bubbleArr = b_2()
        for (bubble in bubbles) {
            val arg = e_2()
            arg.put("color", bubble.color)
            arg.put("type", bubble.type)
            arg.put("content", bubble.content)
            arg.put("length", bubble.length)
            arg.put("size", bubble.size)
            arg.put("fontSize", bubble.fontSize)
            arg.put("action", bubble.action)
            bubbleArr.e_4.add(arg)
        }
        data.put("button_bubble", bubbleArr)

        data.put("button_text", buttonText)
        if (cancel != null) {
            val canObj = e_2()
            canObj.put("title", cancel!!.title)
            canObj.put("desc", cancel!!.desc)
            data.put("cancel", canObj)
        }

        val bubbleArr2 = b_2()
        for (bubble in bubblesV2) {
            val arg = e_2()
            arg.put("color", bubble.color)
            arg.put("type", bubble.type)
            arg.put("content", bubble.content)
            arg.put("length", bubble.length)
            arg.put("size", bubble.size)
            arg.put("fontSize", bubble.fontSize)
            arg.put("action", bubble.action)
            bubbleArr2.e_4.add(arg)
        }
        data.put("button_bubble_v2", bubbleArr2)

        data.put("video_call_mode", videoCallMode)
        return data
    }

    /**
     * Everything runs in one try block, so a failure leaves the fields after it unparsed while the
     * earlier ones keep their new values.
     */
    override fun fromPayload(data: e_2) {
        try {
            roomId = data.j("roomId")
            datingType = data.j("type")
            chatFrom = data.o("chatfrom")
            toUid = data.o("touid")
            state = data.o("state")
            stateTime = data.m("stateTime")
            priceText = data.o("price_txt")
            message = data.o("msg")

            userId = data.o("userId")
            sdkAppId = data.j("sdkAppId")
            userSig = data.o("userSig")
            privateMapKey = data.o("privateMapKey")
            privateMapKeyExpire = data.j("privateMapKeyExpire")
            privateMapKeyRole = data.o("privateMapKeyRole")

            chatFromTitle = data.o("chatfrom_title")
            // A missing "user_info" leaves userInfo as it was instead of resetting it to null.
            var json = data.l("user_info")
            if (json != null) {
                userInfo = UserInfo()
                userInfo!!.appface = json.o("appface")
                userInfo!!.nick_name = json.o("nick_name")
                // is_verify is read with i(), unlike the other user fields, which are read as
                // strings.
                userInfo!!.is_verify = json.i("is_verify")
                userInfo!!.age = json.o("age")
                userInfo!!.status = json.o("status")
                userInfo!!.distance = json.o("distance")
            }

            var jsonArr = data.k("button_bubble")
            if (jsonArr != null) {
                TipSegment.parseSegments(bubbles, jsonArr)
            }
            buttonText = data.o("button_text")
            // The json variable is reused here for the "cancel" object; a missing object leaves
            // cancel unchanged.
            json = data.l("cancel")
            if (json != null) {
                cancel = Cancel()
                cancel!!.title = json.o("title")
                cancel!!.desc = json.o("desc")
            }
            jsonArr = data.k("button_bubble_v2")
            if (jsonArr != null) {
                TipSegment.parseSegments(bubblesV2, jsonArr)
            }
            videoCallMode = data.j("video_call_mode")
        } catch (e: Exception) {
            Logger.getInstance().e(AvRoomConstants.LOGTAG, "parse video dating exception: $e")
        }
    }

}
