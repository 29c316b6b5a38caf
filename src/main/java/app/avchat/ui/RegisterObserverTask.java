/*
 * Runnable that queues one gift entry on the activity's gift window controller, so the enqueue can
 * be posted rather than run at once.
 */
package app.avchat.ui;

import com.melvania.velrerex.biz.p2p.av.AVChatActivity;

import app.gift.queue.GiftEntry;

public final class RegisterObserverTask implements java.lang.Runnable {
    public final AVChatActivity activity;
    public final GiftEntry observer;

    public RegisterObserverTask(AVChatActivity activity, GiftEntry observer) {
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public final void run() {
        AVChatActivity activity = this.activity;
        GiftEntry observer = this.observer;
        activity.giftWinController.enqueue(observer);
    }
}
