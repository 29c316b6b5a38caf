/*
 * Runnable that hands one GiftEntry to the queue of the call view's gift-win player.
 */
package base.app.core.module.rtc.listener;

import com.melvania.velrerex.biz.trtc.view.AVRTCChatView;

import app.gift.queue.GiftEntry;

/**
 * Queues a gift-win line on the call view's win banner; posted so it runs on the view's thread.
 */
public final class GiftEntryRunnable implements Runnable {
    public final AVRTCChatView chatView;
    public final GiftEntry entry;

    public GiftEntryRunnable(AVRTCChatView chatView, GiftEntry entry) {
        this.chatView = chatView;
        this.entry = entry;
    }

    @Override
    public final void run() {
        // The player is fetched from chatView when the runnable runs, not when it is built.
        chatView.getGiftWinPlayer().enqueue(entry);
    }
}
