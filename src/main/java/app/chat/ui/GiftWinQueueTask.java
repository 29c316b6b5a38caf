/*
 * Runnable that builds one gift-win entry from captured gift data and puts it on the chat
 * fragment's gift animation queue. The time stamp is taken when run executes, not when the task is
 * made, so a task posted for later carries its run time.
 */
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
    public final String avatar;
    public final String fromAccount;
    /**
     * Rich message list passed into the entry as is; the task neither reads nor copies it.
     */
    public final List richMessages;

    @Override
    public final void run() {
        // An empty or null gift id maps to gift URL 0. A non-numeric id throws
        // NumberFormatException. The id is also passed through concatStrings with an empty string.
        GiftEntry entry = new GiftEntry(type, StringBuildHelper.concatStrings(giftId, ""), "", ServerUrls.getGiftUrl(TextUtils.isEmpty(giftId) ? 0 : Integer.valueOf(giftId).intValue()), avatar, Long.valueOf(System.currentTimeMillis()), fromAccount, richMessages);
        // A new entry is queued on every run, so running the same task twice queues two entries.
        fragment.giftWinAnimator.enqueue(entry);
    }

    public GiftWinQueueTask(EasyChatMessageFragment fragment, int type, String giftId, String avatar, String fromAccount, List richMessages) {
        this.fragment = fragment;
        this.type = type;
        this.giftId = giftId;
        this.avatar = avatar;
        this.fromAccount = fromAccount;
        this.richMessages = richMessages;
    }
}
