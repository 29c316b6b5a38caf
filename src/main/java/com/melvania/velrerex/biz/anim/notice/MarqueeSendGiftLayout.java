/*
 * Plays queued gift broadcasts one at a time as a horizontal marquee. showNext takes the head of
 * the queue, fills in the text and gift icon, and slides the text in from the right. It then waits
 * 3 seconds and runs scrollRunnable, which slides the text off the left edge. That animation's end
 * listener calls showNext again, so the loop runs until the queue is empty, and reset then hides
 * the view. Both animators share textWidth and durationPerPixel, which showNext sets for the
 * current message.
 */
package com.melvania.velrerex.biz.anim.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;
import app.avchat.AVChatHelper;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 送礼物广播
 */
public class MarqueeSendGiftLayout extends FrameLayout {
    /**
     * Consumed head-first by getHead and emptied by reset.
     */
    public final Deque<MarqueeMessage> queue = new LinkedList<>();
    /**
     * Only a weak reference to the constructor's context is held.
     */
    public WeakReference<Context> contextRef;
    public LinearLayout textLayout;
    public ImageView iconView;
    public TextView textView;
    /**
     * Screen width, captured once at construction; the slide-in starts relative to it.
     */
    public int containerWidth;
    /**
     * Measured text width plus 10 px. It is set by showNext and read later by scrollRunnable, so
     * the slide-out uses the width of the message currently shown.
     */
    public int textWidth;
    public ValueAnimator slideInAnimator;
    public ValueAnimator slideOutAnimator;
    /**
     * Milliseconds per pixel, from integer division in showNext; both slide animators multiply it
     * by their distance.
     */
    public long durationPerPixel;
    public String currentRoomId;
    /**
     * Second phase of a message, posted 3000 ms after the slide-in ends.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves from 10dp to -textWidth, so the whole text leaves past the left edge.
            slideOutAnimator = ObjectAnimator.ofFloat(textLayout,
                    "translationX",
                    ScreenUtil.dip2px(10),
                    -textWidth);
            slideOutAnimator.setInterpolator(new LinearInterpolator());
            slideOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Listeners are removed before chaining, so this ended animator carries no
                    // callback into the next message's cycle.
                    slideOutAnimator.cancel();
                    slideOutAnimator.removeAllListeners();
                    showNext();
                }
            });
            // Worked example at density 3 with textWidth 400 and 9 ms/px: distance |-400 - 15| =
            // 415 px, so the duration is 3735 ms.
            slideOutAnimator.setDuration(durationPerPixel * Math.abs((-textWidth) - ScreenUtil.dip2px(5)));
            slideOutAnimator.start();
        }
    };

    public MarqueeSendGiftLayout(Context context) {
        this(context, null);
    }

    public MarqueeSendGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeSendGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        containerWidth = (int) ScreenMetrics.screenWidth;
        View v = LayoutInflater.from(context).inflate(R.layout.room_marquee_send_gift_layout, this, true);
        textLayout = (LinearLayout) v.findViewById(R.id.room_marquee_send_gift_text_layout);
        // The text row is forced to screen width; its position comes only from translationX.
        textLayout.getLayoutParams().width = (int) ScreenMetrics.screenWidth;
        iconView = (ImageView) v.findViewById(R.id.room_marquee_send_gift_icon);
        textView = (TextView) v.findViewById(R.id.room_marquee_send_gift_text);
    }

    /**
     * Returning true intercepts every touch, so child views never receive touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Stops both animators and the pending scroll, drops queued messages, hides the view and
     * clears the room id.
     */
    public void reset() {
        if (null != slideInAnimator) {
            slideInAnimator.cancel();
            slideInAnimator.removeAllListeners();
        }

        if (null != slideOutAnimator) {
            // Listeners are removed before cancel because cancel on a running animator fires
            // onAnimationEnd, which would call showNext and start the next message.
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.cancel();
        }

        // Runs after the slide-in cancel, so it also removes a scrollRunnable posted by that
        // animator's end listener during cancel.
        removeCallbacks(scrollRunnable);

        if (!queue.isEmpty()) queue.clear();

        setVisibility(INVISIBLE);
        currentRoomId = "";
    }

    /**
     * Shows the next queued message, or calls reset when the queue is empty. Visibility is set to
     * VISIBLE nowhere in this class.
     */
    public final void showNext() {
        MarqueeMessage message = getHead();
        boolean canPlay;
        if (message != null) {
            List<RichMessage> richText = message.getRichText();
            // Records the room of the message on screen, for getRoomid.
            setRoomid(message.getRoomid());

            Context context = contextRef.get();
            SpannableStringBuilder tempStringBuilder = AVChatHelper.buildRichText(richText);
            textView.setText(tempStringBuilder);
            // Measures the plain characters with the TextView's paint; span styling is not taken
            // into account.
            float expectWidth = textView.getPaint().measureText(tempStringBuilder.toString());
            CommonParams.loadImage(ContextApplication.appContext,
                    ServerUrls.getGiftUrl(message.getGiftId())
                    , 0, iconView);
            textWidth = (int) (expectWidth + 10.0F);
            // total travel distance determines the per-pixel duration of a 14s pass
            long range = Math.abs((-textWidth) - (containerWidth - ScreenUtil.dip2px(45)));
            // Worked example: containerWidth 1080 and dp2px(45) of 135 give |-600 - 945| = 1545
            // for a textWidth of 600, and 14000 / 1545 = 9 ms/px. Any range above 14000 gives 0,
            // which makes both animations instant.
            durationPerPixel = 14000 / range;
            canPlay = true;
            // Enters from 45dp short of the right edge and stops 10dp from the left.
            slideInAnimator = ObjectAnimator.ofFloat(textLayout, "translationX",
                    containerWidth - ScreenUtil.dip2px(45),
                    ScreenUtil.dip2px(10));
            slideInAnimator.setInterpolator(new LinearInterpolator());
            // With the numbers above: |15 - (1080 - 75)| = 990 px, times 9, gives 8910 ms.
            slideInAnimator.setDuration(durationPerPixel *
                    Math.abs(ScreenUtil.dip2px(5) - (containerWidth - ScreenUtil.dip2px(25))));
            slideInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    slideInAnimator.cancel();
                    slideInAnimator.removeAllListeners();
                    postDelayed(scrollRunnable, 3000);
                }
            });
        } else {
            canPlay = false;
        }
        if (canPlay) {
            slideInAnimator.start();
        } else reset();
    }

    /**
     * Removes and returns the head, or null when the queue is empty.
     */
    public MarqueeMessage getHead() {
        return queue.pollFirst();
    }

    public String getRoomid() {
        return currentRoomId;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setRoomid(String roomid) {
        currentRoomId = roomid;
    }
}
