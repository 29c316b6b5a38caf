/*
 * Gift proxy for the conversation Container built in the gift panel; each send opens a
 * GiftTipsDialog on the starter's activity with a SendGiftCallback.
 */
package app.call.invite

import com.netease.nim.uikit.business.session.module.SimpleModuleProxy
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog

/** 会话 Container 的礼物消息代理 */
class GiftSendProxy(
    val starter: CallStarter,
    val sessionId: String
) : SimpleModuleProxy() {

    override fun sendGiftMessage(
        id: String,
        num: Int,
        price: Int,
        tip: String,
        withBox: Boolean
    ) {
        val activity = starter.activity
        val callback = SendGiftCallback(starter, sessionId, id, num, withBox)
        // The dialog gets the total, e.g. price 20 times num 3 gives 60.
        GiftTipsDialog(
            activity,
            price * num,
            tip,
            num,
            callback
        ).show()
    }
}
