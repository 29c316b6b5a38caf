/*
 * Holds the arguments of a gift send until the user confirms the gift tips dialog. onConfirm casts
 * the panel's liveRoom controller to CCMRoomBaseNewActivity and passes the stored count, time,
 * name and lucky flag, plus the panel's giftNum, to sendGiftFromBag. It then records the gift as
 * the panel's selectedGift.
 */
package app.live.roomdialog;

import com.melvania.velrerex.bean.http.GetGiftListResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import live.room.callback.RoomController;

/**
 * 礼物提示弹窗确认后的回调：通过宿主发送礼物并记录选中的礼物
 */
public final class GiftSendCallback implements GiftTipsDialog.GiftTipsCallback {
    public final GiftPanel owner;
    public final int giftCount;
    public final long sendTime;
    public final String giftName;
    public final boolean isLucky;
    public final GetGiftListResponse.Gift gift;

    public GiftSendCallback(GiftPanel owner, int giftCount, long sendTime, String giftName, boolean isLucky, GetGiftListResponse.Gift gift) {
        this.owner = owner;
        this.giftCount = giftCount;
        this.sendTime = sendTime;
        this.giftName = giftName;
        this.isLucky = isLucky;
        this.gift = gift;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        // The confirmed argument is not read, so the send happens on every onConfirm call.
        GiftPanel giftPanel = this.owner;
        int giftCount = this.giftCount;
        long sendTime = this.sendTime;
        String giftName = this.giftName;
        boolean lucky = this.isLucky;
        GetGiftListResponse.Gift gift = this.gift;
        RoomController roomCtl = giftPanel.liveRoom;
        int page = giftPanel.giftNum;
        // This cast throws ClassCastException if the panel's controller is not that activity
        // class.
        CCMRoomBaseNewActivity host = (CCMRoomBaseNewActivity) roomCtl;
        host.sendGiftFromBag(giftCount, sendTime, page, giftName, lucky);
        giftPanel.selectedGift = gift;
    }
}
