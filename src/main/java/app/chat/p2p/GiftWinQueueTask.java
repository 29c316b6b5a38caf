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
    public final String sessionId;
    public final String extra;
    public final String time;
    public final List items;


    /**
     * Builds a gift entry and queues it for the animation.
     */
    @Override
    public final void run() {
        P2PMessageFragment fragment = owner;
        int intType = type;
        String intSessionId = sessionId;
        String demo = StringBuildHelper.concatStrings(intSessionId, "");
        // An empty id maps to gift 0; a non-numeric id throws NumberFormatException.
        int i = TextUtils.isEmpty(intSessionId) ? 0 : Integer.valueOf(intSessionId);
        GiftEntry entry = new GiftEntry(intType, demo, "", ServerUrls.getGiftUrl(i), extra, System.currentTimeMillis(), time, items);
        fragment.giftWinAnimController.enqueue(entry);
    }

    public GiftWinQueueTask(P2PMessageFragment owner, int type, String sessionId, String extra, String time, List moneyList) {
        this.owner = owner;
        this.type = type;
        this.sessionId = sessionId;
        this.extra = extra;
        this.time = time;
        this.items = moneyList;
    }
}
