package app.gift.queue;

import gift.queue.GiftExecutor;

/**
 * Runs on the gift executor to append one entry; the queues are plain LinkedLists, so every access
 * to them has to stay on that single thread.
 */
public class EnqueueTask implements Runnable {
    public final GiftWinQueue queue;
    public final boolean dedupe;
    public final GiftEntry entry;

    public EnqueueTask(GiftWinQueue queue, boolean dedupe, GiftEntry entry) {
        this.queue = queue;
        this.dedupe = dedupe;
        this.entry = entry;
    }

    @Override
    public void run() {
        // With dedupe on, entries always go to leftQueue whatever their type, and an entry is
        // skipped if one with equal groupKey and subKey is already queued.
        if (dedupe) {
            boolean isDuplicate = false; // inline dedupe 检查结果
            for (GiftEntry item : queue.leftQueue) {
                if (item.groupKey.equals(entry.groupKey) && item.subKey.equals(entry.subKey)) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                queue.leftQueue.add(entry);
            }
        } else if (entry.type == 1) {
            queue.leftQueue.add(entry);
        } else if (entry.type == 2) {
            queue.rightQueue.add(entry);
        }
        // The frames may have gone idle while this task waited, so the next entry is pulled on
        // the main thread.
        GiftExecutor.mainHandler.post(queue::playNext);
    }
}
