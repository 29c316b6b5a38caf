/*
 * Shows one on-screen gift banner. The frame inflates its banner layout, binds a GiftEntry, slides
 * the banner and then the gift icon in from the left, plays a light effect, and schedules its own
 * hide. The callbacks share four pieces of state: the bound gift, the currentShowStatus and idle
 * flags set when entry starts, and pendingHideTask posted on the handler. The required order is
 * onFinishInflate (which fills the view fields), then bindGift, then playEnterAnimation, which
 * reads gift fields. Message 1002 restarts the hide timer. When the timer fires, HideRunnable asks
 * the listener, cast to GiftWinQueue, to swap to its left or right frame according to index.
 */
package com.melvania.velrerex.biz.anim.gift.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;

import app.avchat.AVChatHelper;
import app.gift.queue.GiftEntry;
import app.gift.queue.GiftWinQueue;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import java.io.IOException;

public class GiftWinFrameLayout extends FrameLayout implements Handler.Callback {
    /**
     * The handler uses this view as its callback and is bound to the Looper of the thread that
     * constructs the view.
     */
    public Handler handler = new Handler(this);
    public Context context;
    public LayoutInflater inflater;

    public RelativeLayout giftWinLayout;
    public SimpleDraweeView giftIcon;
    public ImageView lightImage;
    public ImageView photoImage;
    public GiftAnimationListener animationListener;
    public RequestOptions imageOptions;
    public GiftEntry gift;
    public TextView contentText;
    /**
     * Chooses HideRunnable's swap target: 0 gives leftFrame, 1 gives rightFrame, and any other
     * value does nothing.
     */
    public int index = 1;
    public Runnable pendingHideTask;
    public boolean currentShowStatus = false;
    public boolean idle = true;

    public GiftWinFrameLayout(Context context) {
        this(context, null);
    }

    public GiftWinFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Avatar options: circular crop, default face placeholder, no crossfade, and full disk
        // caching. They are used for photoImage when the entry animation starts.
        imageOptions = new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.default_newblogfaceico).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Only an Activity context that is finishing counts. Any other context type always returns
     * false. The animation callbacks return early in this case so they don't touch views.
     */
    public static boolean isActivityFinishing(GiftWinFrameLayout gift) {
        return gift.context instanceof Activity && ((Activity) gift.context).isFinishing();
    }

    /** Puts the frame in its idle state before its first gift: transparent, not showing, free. */
    public void init() {
        hide();
        currentShowStatus = false;
        idle = true;
    }

    /**
     * A zero-delay, zero-duration alpha animation from 1 to 0 makes the frame transparent without
     * changing its visibility. The entry animation's start callback sets alpha back to 1.
     */
    public void hide() {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, alphaHolder);
        animator.setStartDelay(0);
        animator.setDuration(0);
        animator.start();
    }

    /**
     * A null richMessages leaves the previous text in place. The method returns true in every
     * case.
     */
    public boolean bindGift(GiftEntry gift) {
        this.gift = gift;
        if (gift.richMessages != null) {
            SpannableStringBuilder richText = AVChatHelper.buildRichText(gift.richMessages);
            contentText.setText(richText);
        }
        return true;
    }

    public AnimatorSet playEnterAnimation() {
        // The icon and the light stay hidden until their own animations start, so they never
        // appear at rest before sliding in.
        giftIcon.setVisibility(View.INVISIBLE); // INVISIBLE
        lightImage.setVisibility(View.INVISIBLE);
        // The banner slides from one frame width off the left edge to 0 over 400 ms with
        // overshoot. For example, with a width of 600 px it starts at translationX -600. Before
        // layout the width is 0, so there is no offset.
        ObjectAnimator animator = AVChatHelper.createTranslationXAnimator(giftWinLayout, -getWidth(), 0.0F, 400, new OvershootInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityFinishing(GiftWinFrameLayout.this)) {
                    return;
                }
                // Visibility and alpha are restored here because hide() left alpha at 0.
                GiftWinFrameLayout.this.setVisibility(View.VISIBLE);
                GiftWinFrameLayout.this.setAlpha(1.0f);// 重置layout为可见
                currentShowStatus = true;
                idle = false;
                // An empty content loads the placeholder drawable directly. Otherwise content is
                // passed to Glide as the avatar source.
                if (TextUtils.isEmpty(gift.content)) {
                    ToastUtil.glideWith(context).load(R.drawable.default_newblogfaceico).apply(imageOptions).into(photoImage);
                } else {
                    ToastUtil.glideWith(context).load(gift.content).apply(imageOptions).into(photoImage);
                }
            }
        });
        // A non-empty title is loaded by Fresco as a URI, with animated images autoplaying.
        // Otherwise groupKey is opened as an asset file name, and if that fails the IOException is
        // logged and the drawable gets a null bitmap.
        if (!TextUtils.isEmpty(gift.title)) {
            PipelineDraweeControllerBuilder pipelineBuilder = Fresco.newDraweeControllerBuilder();
            pipelineBuilder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = pipelineBuilder.setUri(gift.title);
            // 复用当前的 controller
            controllerBuilder.setOldController(giftIcon.getController());
            giftIcon.setController(controllerBuilder.build());
        } else {
            Bitmap loadBitmap = null;
            try {
                loadBitmap = BitmapFactory.decodeStream(getContext().getAssets().open(gift.groupKey));
            } catch (IOException e) {
                e.printStackTrace();
            }
            giftIcon.setImageDrawable(new BitmapDrawable(loadBitmap));
        }

        // The icon travels the same distance over the same 400 ms, but decelerates. Both animators
        // go to AVChatHelper.playAnimatorSequence, and its AnimatorSet is returned to the caller.
        ObjectAnimator icoAnimator = AVChatHelper.createTranslationXAnimator(giftIcon, -getWidth(), 0.0F, 400, new DecelerateInterpolator());
        icoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityFinishing(GiftWinFrameLayout.this)) {
                    return;
                }

                // The cast requires the light image's drawable to be an AnimationDrawable or null.
                // A null drawable skips the light effect.
                AnimationDrawable lightAnimDrawable = (AnimationDrawable) lightImage.getDrawable();
                if (lightAnimDrawable != null) {
                    lightImage.setVisibility(View.VISIBLE);//立即
                    lightAnimDrawable.start();
                }
                // The 2500 ms hide timer starts only after the icon has finished entering.
                pendingHideTask = new GiftWinFrameLayout.HideRunnable();
                if (handler != null) {
                    handler.postDelayed(pendingHideTask, 2500);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityFinishing(GiftWinFrameLayout.this)) {
                    return;
                }

                giftIcon.setVisibility(View.VISIBLE);//立即
            }
        });
        return AVChatHelper.playAnimatorSequence(animator, icoAnimator);
    }

    public ImageView getAnimGift() {
        return this.giftIcon;
    }

    /**
     * 获取礼物id
     */
    public String getCurrentGiftId() {
        // Returns null while no gift is bound, and the same holds for getCurrentSendUserId.
        return this.gift == null ? null : gift.groupKey;
    }

    /**
     * 获取送礼人的id
     */
    public String getCurrentSendUserId() {
        return this.gift == null ? null : gift.subKey;
    }

    public GiftEntry getGift() {
        return gift;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Needs a bound gift, because gift is read without a null check; setGiftCount and
     * setSendGiftTime likewise.
     */
    public long getSendGiftTime() {
        return gift.timestamp;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Cancels any pending hide and posts a fresh one, so the display is extended. For
            // example, a message 2000 ms into the wait moves the hide to 4500 ms after the
            // original start. Every message is reported handled, including other what codes.
            case 1002:
                if (pendingHideTask != null) {
                    handler.removeCallbacks(pendingHideTask);
                    pendingHideTask = null;
                }
                pendingHideTask = new GiftWinFrameLayout.HideRunnable();
                if (handler != null) {
                    handler.postDelayed(pendingHideTask, 2500);
                }
                break;
        }
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with a null root means the layout's root params are not applied. The child is
        // then added to this frame, and the view fields stay null until this runs.
        View infaterView = inflater.inflate(R.layout.view_item_gift_win, null);
        giftWinLayout = (RelativeLayout) infaterView.findViewById(R.id.gift_win_layout);
        giftIcon = (SimpleDraweeView) infaterView.findViewById(R.id.gift_win_ico);
        lightImage = (ImageView) infaterView.findViewById(R.id.gift_win_light);
        photoImage = (ImageView) infaterView.findViewById(R.id.gift_win_photo);
        contentText = (TextView) infaterView.findViewById(R.id.gift_win_content);
        addView(infaterView);
    }

    public void setCurrentShowStatus(boolean currentShowStatus) {
        this.currentShowStatus = currentShowStatus;
    }

    public void setGiftAnimationListener(GiftAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /** 用于控制 fm  是直播间还是其他界面 */
    public void setGiftBg(int currentPageType) {
        // This guard covers calls made before inflation. Page types other than 1 and 2 leave the
        // background unchanged.
        if (this.giftWinLayout == null) {
            return;
        }

        switch (currentPageType) {
            case 1:
                this.giftWinLayout.setBackgroundResource(R.drawable.gift_win_local_room_bg);
                break;
            case 2:
                this.giftWinLayout.setBackgroundResource(R.drawable.gift_win_other_room_bg);
                break;
        }
    }

    public void setGiftCount(String giftCount) {
        // Stores the count string in the bound gift's sender field.
        gift.sender = giftCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSendGiftTime(long time) {
        gift.timestamp = time;
    }

    /**
     * The interface has no methods, but HideRunnable casts the listener to GiftWinQueue, so any
     * other listener type fails when the hide runs.
     */
    public interface GiftAnimationListener {}

    public class HideRunnable implements Runnable {

        @Override
        public void run() {
            // Clears the pending-hide marker and drops any repeated post of this runnable.
            if (pendingHideTask != null) {
                handler.removeCallbacks(pendingHideTask);
                pendingHideTask = null;
            }

            // With no listener, or an index other than 0 or 1, nothing happens. The runnable
            // itself changes neither alpha nor the show and idle flags.
            if (animationListener != null) {
                switch (index) {
                    case 0:
                        GiftWinQueue listener = (GiftWinQueue) animationListener;
                        listener.animateSwap(listener.leftFrame);
                        break;
                    case 1:
                        GiftWinQueue listener1 = (GiftWinQueue) animationListener;
                        listener1.animateSwap(listener1.rightFrame);
                        break;
                }
            }
        }
    }
}
