/*
 * A slot moves between idle (ready and hidden) and showing: bindGift claims it, showGift runs the
 * entrance and then starts the hide timer, and every setGiftCount restarts that timer. When
 * HideRunnable fires it hands the slot to the listener, or resets it itself when no listener is
 * set. All timers go through one Handler, and pendingHideTask holds the single live hide so
 * cancelHide can drop it. Image loads and animations are skipped once the owning activity is
 * finishing.
 */
package com.melvania.velrerex.biz.anim.gift;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ToastUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvania.velrerex.R;

import app.avchat.AVChatHelper;

/**
 * One slot of the small gift animation: the sender's avatar and name, the caption ("送了3个…"), the
 * gift picture and the "x count" combo. A GiftQueueManager binds a gift, shows it, and when the slot
 * has stayed 3 s without a new combo the listener is asked to animate it out.
 */
public class GiftFrameLayout extends FrameLayout {
    /** How long a gift stays after its last combo before it is hidden. */
    public static final long SHOW_DURATION = 3000;

    /**
     * Uses the looper of the thread that constructs the view, normally the UI thread, so the hide
     * tasks run there.
     */
    public Handler handler = new Handler();
    public Context context;
    public LayoutInflater inflater;

    public View contentView;
    public RelativeLayout giftLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView contentText;
    public ImageView giftIcon;
    public StrokeTextView countText;

    public GiftAnimationListener animationListener;
    public RequestOptions avatarOptions;
    public GiftModel gift;
    /**
     * Passed back to the listener so the queue knows which slot timed out; it defaults to 1 until
     * setIndex changes it.
     */
    public int index = 1;
    /** A gift is bound and on screen (or entering). */
    public boolean showing = false;
    /** The slot has finished hiding and may take the next gift. */
    public boolean ready = true;
    /**
     * The one hide currently posted; it is replaced or removed so two timers never act on the same
     * gift.
     */
    public Runnable pendingHideTask;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        this.context = context;
        // dontAnimate stops a cross-fade when a reused slot gets a new avatar; ALL caches both the
        // source image and the cropped image on disk.
        avatarOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.default_newblogfaceico).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Only an Activity context can report finishing; with any other context the slot always counts
     * as live.
     */
    public static boolean isActivityFinishing(GiftFrameLayout frame) {
        return frame.context instanceof Activity && ((Activity) frame.context).isFinishing();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initContent();
    }

    /** Inflates the slot's views once; also called from prepare for frames built in code. */
    public void initContent() {
        // The guard lets both onFinishInflate and prepare call this without adding a second copy
        // of the content.
        if (contentView != null) {
            return;
        }
        // Inflated with attachToRoot false and then added by hand, so the inflated root is the
        // slot's only child.
        contentView = inflater.inflate(R.layout.view_item_gift, this, false);
        giftLayout = (RelativeLayout) contentView.findViewById(R.id.gift_item_layout);
        avatarImage = (ImageView) contentView.findViewById(R.id.gift_item_avatar);
        nameText = (TextView) contentView.findViewById(R.id.gift_item_name);
        contentText = (TextView) contentView.findViewById(R.id.gift_item_content);
        giftIcon = (ImageView) contentView.findViewById(R.id.gift_item_icon);
        countText = (StrokeTextView) contentView.findViewById(R.id.gift_item_count);
        addView(contentView);
    }

    /** Puts the slot in its idle state: hidden, free and ready. */
    public void prepare() {
        initContent();
        // Both the content and the frame are hidden, and showGift turns both visible again.
        contentView.setVisibility(View.INVISIBLE);
        setVisibility(View.INVISIBLE);
        showing = false;
        ready = true;
    }

    /**
     * Binds the gift to the views. A null gift (empty queue) binds nothing and returns false, so
     * the slot is not shown.
     */
    public boolean bindGift(GiftModel gift) {
        // Returning before any state is touched leaves showing and ready as they were, so an idle
        // slot stays idle.
        if (gift == null) {
            return false;
        }
        this.gift = gift;
        // Set before the views are filled; ready stays false until reset or prepare runs.
        showing = true;
        ready = false;
        nameText.setText(gift.getSendUserName());
        contentText.setText(gift.getGiftName());
        updateCount();
        // When the activity is finishing the texts are still bound, but no image load is started.
        if (!isActivityFinishing(this)) {
            if (TextUtils.isEmpty(gift.getSendUserPic())) {
                ToastUtil.glideWith(context).load(R.drawable.default_newblogfaceico).apply(avatarOptions).into(avatarImage);
            } else {
                ToastUtil.glideWith(context).load(gift.getSendUserPic()).apply(avatarOptions).into(avatarImage);
            }
            // A gift with no picture url keeps whatever icon the slot held before.
            if (!TextUtils.isEmpty(gift.getGiftPic())) {
                ToastUtil.glideWith(context).load(gift.getGiftPic()).into(giftIcon);
            }
        }
        return true;
    }

    /** Slides the bound gift in from the left, then pops the count, then waits to hide. */
    public void showGift() {
        // Does nothing unless bindGift has succeeded first.
        if (gift == null || isActivityFinishing(this)) {
            return;
        }
        // Reset in case an earlier exit left the slot faded or shifted.
        setAlpha(1.0f);
        setTranslationY(0.0f);
        setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // Hidden until its own slide starts, so it does not sit in place while the layout slides
        // in.
        giftIcon.setVisibility(View.INVISIBLE);
        // Before the first layout getWidth is 0, so the screen width is used as the slide
        // distance.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Both views start one full width to the left; the layout overshoots a little on arrival
        // while the icon slows to a stop.
        android.animation.ObjectAnimator layoutIn = AVChatHelper.createTranslationXAnimator(giftLayout, -width, 0.0f, 400, new OvershootInterpolator());
        android.animation.ObjectAnimator iconIn = AVChatHelper.createTranslationXAnimator(giftIcon, -width, 0.0f, 400, new DecelerateInterpolator());
        iconIn.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                giftIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The end may come after the page has closed; then no count pop and no timer are
                // started.
                if (isActivityFinishing(GiftFrameLayout.this)) {
                    return;
                }
                // The hide timer starts only after the icon slide ends, so the 3 s are counted
                // from the end of the entrance.
                popCount();
                scheduleHide();
            }
        });
        AVChatHelper.playAnimatorSequence(layoutIn, iconIn);
    }

    /** A further combo of the showing gift: new caption and count, and the hide timer restarts. */
    public void setGiftCount(String giftName, int giftCount, int repeatNum) {
        if (gift == null) {
            return;
        }
        // The new count is added to the old one: a gift at 3 that receives a combo of 2 shows x5.
        gift.giftName = giftName;
        gift.setGiftCount(gift.getGiftCount() + giftCount);
        // repeatNum replaces the stored value rather than adding to it.
        gift.setGiftRepeatNum(repeatNum);
        contentText.setText(giftName);
        updateCount();
        popCount();
        // Restarting the timer keeps the slot up 3 s past the latest combo, however long the chain
        // of combos runs.
        scheduleHide();
    }

    public void setSendGiftTime(Long time) {
        // Ignored when no gift is bound.
        if (gift != null) {
            gift.sendGiftTime = time;
        }
    }

    public Long getSendGiftTime() {
        // These getters return null when the slot is empty, so callers comparing ids or times must
        // allow for null.
        return gift == null ? null : gift.getSendGiftTime();
    }

    /** 获取礼物id */
    public String getCurrentGiftId() {
        return gift == null ? null : gift.getGiftId();
    }

    /** 获取送礼人的id */
    public String getCurrentSendUserId() {
        return gift == null ? null : gift.getSendUserId();
    }

    public GiftModel getGift() {
        return gift;
    }

    public void setCurrentShowStatus(boolean showing) {
        // Changes only this flag; ready and the views are left as they are.
        this.showing = showing;
    }

    public void setGiftAnimationListener(GiftAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Drops the bound gift and any pending hide; the slot is hidden and ready again. */
    public void reset() {
        // The hide timer goes first so a pending HideRunnable cannot hand this slot to the
        // listener after it has been reset.
        cancelHide();
        gift = null;
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
        setVisibility(View.INVISIBLE);
        showing = false;
        ready = true;
    }

    public void updateCount() {
        // Reads gift without a null check, so it needs a bound gift; bindGift and setGiftCount
        // call it only after a gift is set.
        countText.setText("x" + gift.getGiftCount());
    }

    public void popCount() {
        // Starts at 1.6 times the normal size and shrinks back over 300 ms, which gives each combo
        // its pop.
        countText.setScaleX(1.6f);
        countText.setScaleY(1.6f);
        countText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
    }

    public void scheduleHide() {
        // Only one hide is ever pending: the old one is dropped before the new 3 s timer is
        // posted.
        cancelHide();
        pendingHideTask = new HideRunnable();
        handler.postDelayed(pendingHideTask, SHOW_DURATION);
    }

    public void cancelHide() {
        if (pendingHideTask != null) {
            handler.removeCallbacks(pendingHideTask);
            pendingHideTask = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // A hide left posted after detach would otherwise fire on a slot that is no longer on
        // screen.
        cancelHide();
        super.onDetachedFromWindow();
    }

    /** Told when a slot's gift has timed out, so the queue can animate it out and refill it. */
    public interface GiftAnimationListener {
        /**
         * index is the slot's value as set through setIndex.
         */
        void animateOut(GiftFrameLayout frame, int index);
    }

    public class HideRunnable implements Runnable {
        @Override
        public void run() {
            // Cleared first so a later cancelHide does not try to remove a task that has already
            // run.
            pendingHideTask = null;
            if (isActivityFinishing(GiftFrameLayout.this)) {
                return;
            }
            if (animationListener != null) {
                animationListener.animateOut(GiftFrameLayout.this, index);
            } else {
                // With no listener the slot simply hides without an exit animation and becomes
                // ready again.
                reset();
            }
        }
    }
}
