package app.chat.ui;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

/**
 * Confirm callback that sends the gift. The confirmed flag, extraValue and extraText are ignored
 * here; only id, count and sendFlag are used.
 */
public final class GiftConfirmCallback implements GiftTipsDialog.GiftTipsCallback {
    public final EasyChatMessageFragment fragment;
    public final String giftId;
    public final int giftCount;
    public final int extraValue;
    public final String extraText;
    public final boolean sendFlag;

    @Override
    public final void onConfirm(boolean confirmed) {
        fragment.sendGift(giftId, giftCount, sendFlag);
    }

    public GiftConfirmCallback(EasyChatMessageFragment fragment, String giftId, int giftCount, int extraValue, String extraText, boolean sendFlag) {
        this.fragment = fragment;
        this.giftId = giftId;
        this.giftCount = giftCount;
        this.extraValue = extraValue;
        this.extraText = extraText;
        this.sendFlag = sendFlag;
    }
}
