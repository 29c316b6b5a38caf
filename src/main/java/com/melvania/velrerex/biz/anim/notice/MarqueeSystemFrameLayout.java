/*
 * Plays queued system broadcasts one at a time. showNext returns early while playing is set.
 * Otherwise it takes the head of the queue, applies its background and text, and slides the whole
 * view in from the right over 1000 ms. When that ends, a 500 ms hold and a scroll that brings a
 * long text's tail into view are handed to AVChatHelper.playAnimatorSequence. The scroll carries a
 * MarqueeStartListener for this view. The only place in this class that clears playing is reset,
 * which runs when showNext finds the queue empty.
 */
package com.melvania.velrerex.biz.anim.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.support.Logger;
import app.core.async.ScreenMetrics;
import app.avchat.AVChatHelper;
import app.notice.marquee.MarqueeStartListener;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Objects;

/**
 * 聊天室系统广播
 */
public class MarqueeSystemFrameLayout extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final Deque<MarqueeMessage> queue = new LinkedList<>();
    /**
     * Set when showNext begins a pass and cleared only by reset here; while it is true, showNext
     * does nothing.
     */
    public boolean playing;
    public View bgView;
    public LinearLayout textLayout;
    public TextView textView;
    public Context context;
    public int containerWidth;
    public int textWidth;
    /**
     * Created in the appear animation's end listener and kept as fields so that reset can cancel
     * them.
     */
    public ObjectAnimator pauseAnimator;
    public ObjectAnimator scrollAnimator;

    public MarqueeSystemFrameLayout(Context context) {
        this(context, null);
    }

    public MarqueeSystemFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeSystemFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        containerWidth = (int) ScreenMetrics.screenWidth;
        View v = LayoutInflater.from(context).inflate(R.layout.room_marquee_system_layout, this, true);
        bgView = v.findViewById(R.id.room_marquee_system_parent);
        textLayout = (LinearLayout) v.findViewById(R.id.room_marquee_system_text_layout);
        textLayout.getLayoutParams().width = (int) ScreenMetrics.screenWidth;
        textView = (TextView) v.findViewById(R.id.room_marquee_system_text);
    }

    /**
     * Intercepts every touch, so children never receive touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Cancels both text animators, drops queued messages, hides the view and clears playing, so
     * the next showNext can run.
     */
    public void reset() {
        if (null != pauseAnimator) {
            pauseAnimator.cancel();
            pauseAnimator.removeAllListeners();
        }

        if (null != scrollAnimator) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllListeners();
        }

        if (!queue.isEmpty()) queue.clear();

        setVisibility(INVISIBLE);
        playing = false;
    }

    public final void showNext() {
        // Throws NullPointerException if the logger instance is null.
        Objects.requireNonNull(Logger.instance);
        if (playing) return;
        playing = true;

        MarqueeMessage message = getHead();
        String logMessage = "setData:" + message;
        Objects.requireNonNull(Logger.instance);
        boolean canPlay;
        if (message != null) {
            bgView.setBackgroundResource(message.getBgResId());
            SpannableStringBuilder spanTextBuilder = AVChatHelper.buildRichText(message.getRichText());
            textView.setText(spanTextBuilder);
            float tempWidth = textView.getPaint().measureText(spanTextBuilder.toString());
            // Unlike the gift marquee, no padding is added to the measured width.
            textWidth = (int) tempWidth;
            // Clears the scroll offset left by the previous message.
            textLayout.setTranslationX(0.0F);
            canPlay = true;
        } else {
            canPlay = false;
        }
        if (canPlay) {
            setVisibility(VISIBLE);

            // Animates this whole view rather than the text row, from one screen width to the
            // right back into place.
            ObjectAnimator appearAnimator = ObjectAnimator.ofFloat(this
                    , "translationX",
                    containerWidth,
                    0);
            appearAnimator.setDuration(1000);
            appearAnimator.setInterpolator(new DecelerateInterpolator(1.3f));
            appearAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    int offset;
                    // Example: containerWidth 1080 and dp2px(60) of 180 leave 900 px. A textWidth
                    // of 1200 gives an offset of -300, while 800 gives 0, so the text holds still
                    // for the 4000 ms.
                    if (textWidth <= (containerWidth - ScreenUtil.dip2px(60))) {
                        offset = 0;
                    } else {
                        offset = (containerWidth - ScreenUtil.dip2px(60)) - textWidth;
                    }
                    long duration = 4000L;

                    // Animating from 0 to 0 acts as a 500 ms hold.
                    pauseAnimator = ObjectAnimator.ofFloat(textLayout,
                            "translationX",
                            0,
                            0);
                    pauseAnimator.setInterpolator(new LinearInterpolator());
                    pauseAnimator.setDuration(500);

                    scrollAnimator = ObjectAnimator.ofFloat(textLayout,
                            "translationX",
                            0,
                            offset);
                    scrollAnimator.setInterpolator(new LinearInterpolator());
                    scrollAnimator.setDuration(duration);
                    // Only the scroll animator gets this listener; the pause and appear animators
                    // do not.
                    scrollAnimator.addListener(new MarqueeStartListener(MarqueeSystemFrameLayout.this));

                    // The AnimatorSet returned from the helper is started here; this code holds no
                    // reference to it.
                    AnimatorSet set = AVChatHelper.playAnimatorSequence(pauseAnimator, scrollAnimator);
                    set.start();
                }
            });
            appearAnimator.start();
        } else reset();
    }

    public MarqueeMessage getHead() {
        // Returns null when the queue is empty.
        return queue.pollFirst();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
