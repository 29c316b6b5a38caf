package app.chat.p2p;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

/**
 * 礼物提示确认后发送礼物的回调
 */
public final class GiftConfirmCallback implements GiftTipsDialog.GiftTipsCallback {
    public final P2PMessageFragment owner;
    public final String tag;
    public final int code;
    public final int type;
    public final String message;
    public final boolean flag;

    @Override
    public final void onConfirm(boolean isChecked) {
        owner.sendGift(tag, code, flag);
    }

    public GiftConfirmCallback(P2PMessageFragment owner, String tag, int code, int type, String message, boolean flag) {
        this.owner = owner;
        this.tag = tag;
        this.code = code;
        this.type = type;
        this.message = message;
        this.flag = flag;
    }
}
