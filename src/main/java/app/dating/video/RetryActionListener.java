/*
 * Gift-tips dialog callback that, when the user confirms, asks the activity to send a gift using
 * the stored uid, type and recording flag.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

public final class RetryActionListener implements GiftTipsDialog.GiftTipsCallback {

    public final BelmeZoActivity activity;
    public final String uid;
    public final int type;
    public final int source;
    public final String sessionId;
    public final boolean recordVideo;

    public RetryActionListener(BelmeZoActivity activity, String uid, int type, int source, String sessionId, boolean recordVideo) {
        this.activity = activity;
        this.uid = uid;
        this.type = type;
        this.source = source;
        this.sessionId = sessionId;
        this.recordVideo = recordVideo;
    }

    @Override
    public final void onConfirm(boolean isFreeGift) {
        // isFreeGift does not change this call; the same sendGift runs either way.
        this.activity.sendGift(this.uid, this.type, this.recordVideo);
    }
}
