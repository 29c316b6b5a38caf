/*
 * Holds one pending gift until the gift tips dialog is confirmed, then sends it through the
 * fragment's sendGift.
 */
package app.chat.p2p;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

/**
 * 礼物提示确认后发送礼物的回调
 */
public final class GiftConfirmCallback implements GiftTipsDialog.GiftTipsCallback {
    public final P2PMessageFragment owner;
    public final String giftId;
    public final int giftNum;
    public final int giftPrice;
    public final String giftName;
    public final boolean isBagGift;

    @Override
    public final void onConfirm(boolean isChecked) {
        // The isChecked choice does not change the request; only the id, count and bag flag reach
        // sendGift.
        owner.sendGift(giftId, giftNum, isBagGift);
    }

    public GiftConfirmCallback(P2PMessageFragment owner, String giftId, int giftNum, int giftPrice, String giftName, boolean isBagGift) {
        this.owner = owner;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftPrice = giftPrice;
        this.giftName = giftName;
        this.isBagGift = isBagGift;
    }
}
