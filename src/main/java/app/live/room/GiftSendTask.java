/*
 * Builds a GiftModel from the gift details it was given and queues it on the room's gift animation
 * controller, which shows the gift animation.
 */
package app.live.room;

import app.config.ServerUrls;
import app.util.text.StringBuildHelper;
import com.melvania.velrerex.biz.anim.gift.GiftModel;

// 显示礼物动画的 Runnable
public final class GiftSendTask implements Runnable {
    public final RoomFragment room;
    public final int giftId;
    public final int count;
    public final String giftName;
    public final int price;
    public final String sender;
    public final String receiver;
    public final String message;

    public GiftSendTask(RoomFragment room, int giftId, int count, String giftName,
                 int price, String sender, String receiver, String message) {
        this.room = room;
        this.giftId = giftId;
        this.count = count;
        this.giftName = giftName;
        this.price = price;
        this.sender = sender;
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public final void run() {
        // The fields are read into locals and passed unchanged into the model.
        RoomFragment room = this.room;
        int giftId = this.giftId;
        int count = this.count;
        String giftName = this.giftName;
        int price = this.price;
        String sender = this.sender;
        String receiver = this.receiver;
        String message = this.message;

        // 展示礼物动画
        GiftModel giftModel = new GiftModel(
                StringBuildHelper.concatIntString(giftId, ""),
                StringBuildHelper.concatStringIntTwoStrings("送了", count, "个", giftName),
                count,
                price,
                ServerUrls.getGiftUrl(giftId),
                sender,
                receiver,
                message,
                System.currentTimeMillis());
        // The model gets giftId joined with "" as its id, and text built from "送了", count, "个" and
        // giftName. It also gets the gift image URL from ServerUrls.getGiftUrl(giftId), the
        // sender, receiver and message, and the current time in milliseconds.
        room.giftAnimController.enqueueGift(giftModel);
    }
}
