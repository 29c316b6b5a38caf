/*
 * Adds a gift to the manager's pending queue on a background thread while holding the queue's
 * lock. With append false the model is simply added. With append true it is first merged into a
 * queued gift with the same id and sender. Whenever a new entry is added, showNextGifts is posted
 * to the main thread.
 */
package gift.queue;

import com.melvania.velrerex.biz.anim.gift.GiftModel;

import java.util.Iterator;

public class GiftQueueAddTask implements Runnable {
    public final boolean append;
    public final GiftModel model;
    public final GiftQueueManager queue;

    public GiftQueueAddTask(GiftQueueManager giftQueueManager, boolean append, GiftModel giftModel) {
        this.queue = giftQueueManager;
        this.append = append;
        this.model = giftModel;
    }

    @Override
    public void run() {
        synchronized (this.queue.pending) {
        if (!this.append) {
            this.queue.pending.add(this.model);
            GiftExecutor.mainHandler.post(this.queue::showNextGifts);
            return;
        }
        // Merge into a queued gift of the same id from the same sender, if any
        boolean merged = false;
        try {
            Iterator<GiftModel> iterator = this.queue.pending.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                GiftModel next = iterator.next();
                if (next.getGiftId().equals(this.model.getGiftId()) && next.getSendUserId().equals(this.model.getSendUserId())) {
                    this.model.getGiftId();
                    this.model.getGiftCount();
                    // Counts are added but the repeat number is replaced: a queued count of 3 plus
                    // an incoming 2 gives 5, and the repeat number takes the incoming value.
                    next.setGiftCount(next.getGiftCount() + this.model.getGiftCount());
                    next.setGiftRepeatNum(this.model.getGiftRepeatNum());
                    merged = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        if (merged) {
            return;
        }
        this.model.getGiftId();
        this.model.getGiftCount();
        this.queue.pending.add(this.model);
        // The frames may have gone idle while this task waited, so they are told on the main thread.
        GiftExecutor.mainHandler.post(this.queue::showNextGifts);
        }
    }
}
