package app.chat.ui;

import android.text.TextUtils;

import java.util.List;

import app.config.ServerUrls;
import app.gift.queue.GiftEntry;
import app.util.text.StringBuildHelper;

/**
 * Queues one gift entry on the fragment's gift animator, stamped with the current time.
 */
public final class GiftWinQueueTask implements Runnable {
    public final EasyChatMessageFragment fragment;
    public final int type;
    public final String giftId;
    public final String senderName;
    public final String message;
    public final List extras;

    @Override
    public final void run() {
        // An empty or null gift id maps to gift URL 0. A non-numeric id throws
        // NumberFormatException. The id is also passed through concatStrings with an empty string.
        GiftEntry entry = new GiftEntry(type, StringBuildHelper.concatStrings(giftId, ""), "", ServerUrls.getGiftUrl(TextUtils.isEmpty(giftId) ? 0 : Integer.valueOf(giftId).intValue()), senderName, Long.valueOf(System.currentTimeMillis()), message, extras);
        fragment.giftWinAnimator.enqueue(entry);
    }

    public GiftWinQueueTask(EasyChatMessageFragment fragment, int type, String giftId, String senderName, String message, List extras) {
        this.fragment = fragment;
        this.type = type;
        this.giftId = giftId;
        this.senderName = senderName;
        this.message = message;
        this.extras = extras;
    }
}
