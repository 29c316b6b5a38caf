/*
 * Holds one gift event's fields. When run, it turns them into a GiftEntry stamped with the current
 * time and hands it to the owner fragment's gift-win animation controller, which keeps the queue.
 * The fields are final, so running the task again builds another entry from the same values.
 */
package app.chat.p2p;

import android.text.TextUtils;

import app.config.ServerUrls;
import app.gift.queue.GiftEntry;
import app.util.text.StringBuildHelper;

import java.util.List;

/**
 * 将礼物信息加入动画队列的任务
 */
public final class GiftWinQueueTask implements Runnable {
    public final P2PMessageFragment owner;
    public final int type;
    public final String giftId;
    public final String avatar;
    public final String fromAccount;
    public final List richMessages;


    /**
     * Builds a gift entry and queues it for the animation.
     */
    @Override
    public final void run() {
        // The id goes through StringBuildHelper to become the entry's second argument, while the
        // numeric form below selects the gift image URL.
        String groupKey = StringBuildHelper.concatStrings(giftId, "");
        // An empty id maps to gift 0; a non-numeric id throws NumberFormatException.
        int giftNumber = TextUtils.isEmpty(giftId) ? 0 : Integer.valueOf(giftId);
        GiftEntry entry = new GiftEntry(type, groupKey, "", ServerUrls.getGiftUrl(giftNumber), avatar, System.currentTimeMillis(), fromAccount, richMessages);
        owner.giftWinAnimController.enqueue(entry);
    }

    public GiftWinQueueTask(P2PMessageFragment owner, int type, String giftId, String avatar, String fromAccount, List richMessages) {
        this.owner = owner;
        this.type = type;
        this.giftId = giftId;
        this.avatar = avatar;
        this.fromAccount = fromAccount;
        this.richMessages = richMessages;
    }
}
