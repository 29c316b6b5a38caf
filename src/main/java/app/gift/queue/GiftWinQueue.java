/*
 * Queues gift entries and plays them in two animated frames, the left one for type 1 and the right
 * one for type 2. bindFrames must run first to attach both frames and register this object as
 * their listener. enqueue adds an entry either directly or through GiftExecutor. playNext takes
 * the head of the left queue and binds it to a free frame, then plays the enter animation.
 * animateSwap hides a frame, then marks it idle and calls playNext again. clear empties the left
 * queue and drops both frames' handlers.
 */
package app.gift.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout;

import app.avchat.AVChatHelper;
import gift.queue.GiftExecutor;

import java.util.Deque;
import java.util.LinkedList;

public class GiftWinQueue implements GiftWinFrameLayout.GiftAnimationListener {
    public Deque<GiftEntry> leftQueue = new LinkedList<>();
    public Deque<GiftEntry> rightQueue = new LinkedList<>();
    public GiftWinFrameLayout leftFrame;
    public GiftWinFrameLayout rightFrame;

    public void clear() {
        if (leftQueue != null) {
            leftQueue.clear();
        }
        // Removing callbacks and nulling the handler stops any delayed work the frames posted to
        // it; the frames themselves stay bound.
        if (leftFrame != null && leftFrame.handler != null) {
            leftFrame.handler.removeCallbacksAndMessages(null);
            leftFrame.handler = null;
        }
        if (rightFrame != null && rightFrame.handler != null) {
            rightFrame.handler.removeCallbacksAndMessages(null);
            rightFrame.handler = null;
        }
    }

    public final void animateSwap(GiftWinFrameLayout frame) {
        // Marking the frame as not showing first lets HideAnimationListener hide it when the
        // fade-out ends, unless it is shown again meanwhile.
        frame.setCurrentShowStatus(false);
        ObjectAnimator hide = AVChatHelper.createFadeSlideAnimator(frame, 0, -100, 500, 0);
        hide.addListener(new HideAnimationListener(frame));
        // The listener waits for the whole sequence, so the frame is flagged idle and playNext
        // runs only after both animators end.
        AVChatHelper.playAnimatorSequence(
                hide,
                AVChatHelper.createFadeSlideAnimator(frame, 100, 0, 0, 0)
        ).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                frame.idle = true;
                GiftWinQueue.this.playNext();
            }
        });
    }

    public void bindFrames(GiftWinFrameLayout leftFrame, GiftWinFrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        // The left and right frames get indexes 0 and 1, and init runs before this queue registers
        // as their listener.
        leftFrame.setIndex(0);
        rightFrame.setIndex(1);
        leftFrame.init();
        rightFrame.init();
        leftFrame.setGiftAnimationListener(this);
        rightFrame.setGiftAnimationListener(this);
    }

    public void playNext() {
        // Does nothing while the left queue is empty or absent.
        if (leftQueue == null || leftQueue.size() == 0) {
            return;
        }
        GiftEntry gift;
        if (leftQueue.size() > 0) {
            gift = leftQueue.pollFirst();
        } else if (rightQueue.size() > 0) {
            gift = rightQueue.pollFirst();
        } else {
            gift = null;
        }
        if (gift != null) {
            // If the target frame is busy or unavailable the entry goes back to the head of the
            // queue for the next playNext; if bindGift fails, that entry is dropped.
            if (gift.type == 1) {
                if (!leftFrame.currentShowStatus && leftFrame.idle) {
                    if (leftFrame.bindGift(gift)) {
                        leftFrame.playEnterAnimation();
                    }
                } else {
                    leftQueue.addFirst(gift);
                }
            } else if (gift.type == 2) {
                if (!rightFrame.currentShowStatus && rightFrame.idle) {
                    if (rightFrame.bindGift(gift)) {
                        rightFrame.playEnterAnimation();
                    }
                } else {
                    leftQueue.addFirst(gift);
                }
            }
        }
    }

    public void enqueue(GiftEntry entry) {
        if (leftQueue != null) {
            // When both queues are empty the entry is added and played straight away on the
            // caller's thread; otherwise it goes through the executor, which then calls playNext
            // on the main thread.
            boolean empty = leftQueue != null && rightQueue != null && leftQueue.size() == 0 && rightQueue.size() == 0;
            if (empty) {
                leftQueue.add(entry);
                this.playNext();
            } else {
                // Example: with one entry already queued, a new one goes to GiftExecutor.
                // EnqueueTask adds a type 1 entry to leftQueue or a type 2 entry to rightQueue,
                // then posts playNext.
                GiftExecutor.execute(new EnqueueTask(this, false, entry));
            }
        }
    }
}
