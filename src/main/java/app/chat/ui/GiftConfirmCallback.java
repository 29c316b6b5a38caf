/*
 * Callback for the gift tips dialog that sends the chosen gift through the chat fragment on
 * confirmation.
 */
package app.chat.ui;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

/**
 * Confirm callback that sends the gift. The confirmed flag, giftPrice and giftName are ignored
 * here; only id, count and fromBag are used.
 */
public final class GiftConfirmCallback implements GiftTipsDialog.GiftTipsCallback {
    public final EasyChatMessageFragment fragment;
    public final String giftId;
    public final int giftCount;
    public final int giftPrice;
    public final String giftName;
    public final boolean fromBag;

    @Override
    public final void onConfirm(boolean confirmed) {
        // The gift goes out through the fragment with the id, count and bag flag captured when
        // this callback was made.
        fragment.sendGift(giftId, giftCount, fromBag);
    }

    /**
     * All six values are fixed at construction, so the gift sent is the one chosen when the dialog
     * opened, not any later selection.
     */
    public GiftConfirmCallback(EasyChatMessageFragment fragment, String giftId, int giftCount, int giftPrice, String giftName, boolean fromBag) {
        this.fragment = fragment;
        this.giftId = giftId;
        this.giftCount = giftCount;
        this.giftPrice = giftPrice;
        this.giftName = giftName;
        this.fromBag = fromBag;
    }
}
