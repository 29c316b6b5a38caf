/*
 * Shows incoming gift banners in three frames and queues the rest in a shared Vector. enqueueGift
 * first updates the count of a frame that is already showing the same gift from the same sender;
 * otherwise it queues the gift, either directly or through GiftQueueAddTask so it can be merged.
 * showNextGifts hands queued gifts to idle, ready frames in left, center, right order. animateOut
 * frees a frame and runs the queue again. bindFrames must run before the other methods, except
 * clearFrames, because they use the frames directly.
 */
package gift.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.anim.gift.GiftModel;

import app.avchat.AVChatHelper;

import java.util.Vector;

public class GiftQueueManager implements GiftFrameLayout.GiftAnimationListener {
    public GiftFrameLayout leftFrame = null;
    public GiftFrameLayout centerFrame = null;
    public GiftFrameLayout rightFrame = null;
    public Vector<GiftModel> pending = new Vector<>();

    /**
     * Marks the frame as not showing at once, then plays two AVChatHelper animators in sequence.
     * HideFrameListener hides the frame after the first one, and the frame becomes ready only when
     * the whole sequence ends, so showNextGifts skips it during the animation.
     */
    public final void animateOut(final GiftFrameLayout frame, int index) {
        frame.setCurrentShowStatus(false);
        ObjectAnimator fadeOut = AVChatHelper.createFadeSlideAnimator(frame, 0.0f, -100.0f, 500, 0);
        fadeOut.addListener(new HideFrameListener(frame));
        AVChatHelper.playAnimatorSequence(fadeOut, AVChatHelper.createFadeSlideAnimator(frame, 100.0f, 0.0f, 0, 0)).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                frame.ready = true;
                GiftQueueManager.this.showNextGifts();
            }
        });
    }

    /**
     * Removes and returns the head of the queue, or null when the queue is empty.
     */
    public final GiftModel pollNextGift() {
        GiftModel giftModel = null;
        if (this.pending.size() != 0) {
            GiftModel next = this.pending.remove(0);
            this.pending.size();
            next.getGiftId();
            next.getGiftCount();
            giftModel = next;
        }
        return giftModel;
    }

    public void bindFrames(GiftFrameLayout leftFrame, GiftFrameLayout centerFrame, GiftFrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        // Gives the frames the indexes 0, 1 and 2 for left, center and right.
        this.leftFrame.setIndex(0);
        this.centerFrame.setIndex(1);
        this.rightFrame.setIndex(2);
        this.leftFrame.prepare();
        this.centerFrame.prepare();
        this.rightFrame.prepare();
        this.leftFrame.setGiftAnimationListener(this);
        this.centerFrame.setGiftAnimationListener(this);
        this.rightFrame.setGiftAnimationListener(this);
    }

    /**
     * Drops every queued gift and resets all three frames; null frames are skipped, so this also
     * works before bindFrames.
     */
    public void clearFrames() {
        Vector<GiftModel> vector = this.pending;
        if (vector != null) {
            vector.clear();
        }
        GiftFrameLayout left = this.leftFrame;
        if (left != null) {
            left.reset();
        }
        GiftFrameLayout center = this.centerFrame;
        if (center != null) {
            center.reset();
        }
        GiftFrameLayout right = this.rightFrame;
        if (right != null) {
            right.reset();
        }
    }

    public void enqueueGift(GiftModel giftModel) {
        if (this.pending == null) {
            return;
        }
        // A match needs the frame to be showing, with both the gift id and the sender id equal;
        // the frame then takes the new count and send time instead of the gift getting a new queue
        // entry.
        if (this.leftFrame.showing && this.leftFrame.getCurrentGiftId().equals(giftModel.getGiftId()) && this.leftFrame.getCurrentSendUserId().equals(giftModel.getSendUserId())) {
            giftModel.getGiftId();
            giftModel.getGiftRepeatNum();
            this.leftFrame.setGiftCount(giftModel.getGiftName(), giftModel.getGiftCount(), giftModel.getGiftRepeatNum());
            this.leftFrame.setSendGiftTime(giftModel.getSendGiftTime());
        } else if (this.centerFrame.showing && this.centerFrame.getCurrentGiftId().equals(giftModel.getGiftId()) && this.centerFrame.getCurrentSendUserId().equals(giftModel.getSendUserId())) {
            giftModel.getGiftId();
            giftModel.getGiftRepeatNum();
            this.centerFrame.setGiftCount(giftModel.getGiftName(), giftModel.getGiftCount(), giftModel.getGiftRepeatNum());
            this.centerFrame.setSendGiftTime(giftModel.getSendGiftTime());
        } else if (this.rightFrame.showing && this.rightFrame.getCurrentGiftId().equals(giftModel.getGiftId()) && this.rightFrame.getCurrentSendUserId().equals(giftModel.getSendUserId())) {
            giftModel.getGiftId();
            giftModel.getGiftRepeatNum();
            this.rightFrame.setGiftCount(giftModel.getGiftName(), giftModel.getGiftCount(), giftModel.getGiftRepeatNum());
            this.rightFrame.setSendGiftTime(giftModel.getSendGiftTime());
        } else {
            Vector<GiftModel> vector = this.pending;
            // With an empty queue the gift is added on the calling thread and shown at once; with
            // a non-empty queue it goes to the executor, so GiftQueueAddTask can merge it under
            // the queue lock.
            if (vector != null && vector.size() == 0) {
                this.pending.size();
                giftModel.getGiftId();
                this.pending.add(giftModel);
                showNextGifts();
                return;
            }
            this.pending.size();
            giftModel.getGiftId();
            GiftExecutor.execute(new GiftQueueAddTask(this, true, giftModel));
        }
    }

    public void showNextGifts() {
        Vector<GiftModel> vector = this.pending;
        if (vector == null || vector.size() == 0) {
            return;
        }
        this.pending.size();
        // Each frame takes one gift, and only when it is idle and ready. If the queue runs out
        // early, pollNextGift passes null to bindGift, and bindGift's result decides whether
        // showGift runs.
        if (!this.leftFrame.showing && this.leftFrame.ready && this.leftFrame.bindGift(pollNextGift())) {
            this.leftFrame.showGift();
        }
        if (!this.centerFrame.showing && this.centerFrame.ready && this.centerFrame.bindGift(pollNextGift())) {
            this.centerFrame.showGift();
        }
        if (!this.rightFrame.showing && this.rightFrame.ready && this.rightFrame.bindGift(pollNextGift())) {
            this.rightFrame.showGift();
        }
        this.pending.size();
    }
}
