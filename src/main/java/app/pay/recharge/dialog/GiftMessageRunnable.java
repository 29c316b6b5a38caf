/*
 * Builds a GiftEntry from a received gift and queues it on the gift view's GiftWinQueue. The icon
 * URL comes from the numeric gift id, and the entry carries the current time in milliseconds.
 */
package app.pay.recharge.dialog;

import android.text.TextUtils;

import com.melvania.velrerex.biz.dratatec.views.GiftView;

import java.util.List;

import app.gift.queue.GiftEntry;
import app.gift.queue.GiftWinQueue;
import app.config.ServerUrls;

public final class GiftMessageRunnable implements Runnable {
    public final GiftView giftView;
    public final int count;
    public final String giftId;
    public final String appface;
    public final String sendUid;
    public final List richText;

    @Override
    public final void run() {
        GiftWinQueue queue = giftView.getGiftWinController();
        // Without a queue the gift is dropped.
        if (queue != null) {
            // Concatenating with an empty string turns a null id into the text "null" instead of
            // failing.
            String giftIdText = giftId + "";
            Number number;
            // A null or empty id maps to gift 0. An id that is not numeric makes Integer.valueOf
            // throw NumberFormatException out of run.
            if (TextUtils.isEmpty(giftId)) {
                number = 0;
            } else {
                number = Integer.valueOf(giftId);
            }
            String iconUrl = ServerUrls.getGiftUrl(number.intValue());
            Long time = System.currentTimeMillis();
            queue.enqueue(new GiftEntry(count, giftIdText, "", iconUrl, appface, time, sendUid, richText));
        }
    }

    public GiftMessageRunnable(GiftView giftView, int count, String giftId, String appface, String sendUid, List richText) {
        this.giftView = giftView;
        this.count = count;
        this.giftId = giftId;
        this.appface = appface;
        this.sendUid = sendUid;
        this.richText = richText;
    }
}
