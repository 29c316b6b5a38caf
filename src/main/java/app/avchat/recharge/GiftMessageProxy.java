/*
 * Session proxy whose sendGiftMessage opens a gift tips dialog showing the total cost. Confirming
 * that dialog runs GiftSendAction for the stored activity and peer.
 */
package app.avchat.recharge;

import android.app.Activity;

import com.netease.nim.uikit.business.session.module.SimpleModuleProxy;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

/**
 * 送礼物
 */
public class GiftMessageProxy extends SimpleModuleProxy {
    public final Activity activity;
    public final String touid;

    public GiftMessageProxy(Activity activity, String touid) {
        this.activity = activity;
        this.touid = touid;
    }

    @Override
    public void sendGiftMessage(String giftId, int giftNum, int price, String giftName, boolean fromBag) {

        // Price is passed on, but the send request built by GiftSendAction does not include it.
        GiftSendAction action = new GiftSendAction(activity, touid, giftId, giftNum, price, fromBag);
        GiftTipsDialog dialog = new GiftTipsDialog(
            activity,
            (price * giftNum), // 送礼物总价格
            giftName,
            giftNum,
            action);
        dialog.show();
    }
}
