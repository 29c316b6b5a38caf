/*
 * Two independent flows share one layer: big gifts go through the pending queue, while win notices
 * replace one another in place. play appends to pending and posts showRunnable only when nothing
 * is current. showNext polls one gift, binds it and schedules hideGiftRunnable, which clears
 * current and calls showNext again, so the queue drains at one gift every GIFT_DURATION. A win
 * notice drops any earlier hideWinRunnable before rescheduling, so a second win within
 * WIN_DURATION restarts the timer. The released flag and the owning activity's finishing state
 * stop all new work.
 */
package com.melvania.velrerex.biz.anim.big;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ServerUrls;
import app.util.ToastUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvania.velrerex.R;

import gift.bigpanel.ReservedStub;

import java.util.LinkedList;

/**
 * Full-screen layer for big (super) gifts and lucky-gift wins. Big gifts are queued and shown one
 * at a time: the gift picture in the middle, the sender's avatar beside it and the banner text
 * below, for a few seconds each. A lucky-gift win the user sent shows "喜中 N 元宝" over the top
 * for a moment. The callers name the same two actions in several ways (play / showBigGift /
 * playGift / showSvgaGift and showWinCoin / showGift / showWinResult / showTopGift); they all lead
 * to the same two steps.
 */
public class BigGiftPanel extends FrameLayout {
    /** How long one big gift stays on screen. */
    public static final long GIFT_DURATION = 4000;
    /** How long a win notice stays on screen. */
    public static final long WIN_DURATION = 2500;

    /**
     * Kept to check whether the owning activity is finishing and to start the image loads.
     */
    public Context context;
    /**
     * Bound to the main looper, so the hide timers always run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public View giftLayout;
    /** The sender's avatar (or the room's icon) next to the gift. */
    public ImageView yesBtn;
    /** The big gift's picture. */
    public ImageView iconView;
    public TextView bannerText;
    public View winLayout;
    public TextView winText;
    public RequestOptions avatarOptions;
    /**
     * Gifts waiting to show, first in first out: play appends at the tail and showNext polls from
     * the head.
     */
    public final LinkedList<BigGift> pending = new LinkedList<>();
    /**
     * The gift on screen now; while it is non-null showNext returns early, which keeps two gifts
     * from overlapping.
     */
    public BigGift current;
    /**
     * Set once by release and never cleared, not even by clear, so after release every entry point
     * returns early.
     */
    public boolean released = false;

    /** Shows the next queued big gift; posted again when one ends. */
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public Runnable hideGiftRunnable = new Runnable() {
        @Override
        public void run() {
            current = null;
            if (giftLayout != null) {
                giftLayout.setVisibility(View.GONE);
            }
            showNext();
        }
    };

    public Runnable hideWinRunnable = new Runnable() {
        @Override
        public void run() {
            if (winLayout != null) {
                winLayout.setVisibility(View.GONE);
            }
        }
    };

    public BigGiftPanel(Context context) {
        this(context, null);
    }

    public BigGiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Avatars are circle-cropped, with the default face shown while they load; the RESOURCE
        // strategy caches the transformed image on disk.
        avatarOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.default_newblogfaceico).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Inflated with attachToRoot false and added by hand below, so the layout's own root view
        // becomes the panel's single child.
        View content = LayoutInflater.from(context).inflate(R.layout.view_big_gift_panel, this, false);
        giftLayout = content.findViewById(R.id.big_gift_layout);
        iconView = (ImageView) content.findViewById(R.id.big_gift_icon);
        yesBtn = (ImageView) content.findViewById(R.id.big_gift_avatar);
        bannerText = (TextView) content.findViewById(R.id.big_gift_text);
        winLayout = content.findViewById(R.id.big_gift_win_layout);
        winText = (TextView) content.findViewById(R.id.big_gift_win_text);
        addView(content);
        // The layer lies over the page; it must not take its touches.
        setClickable(false);
    }

    /**
     * True after release, or when the panel was built with an Activity context that is finishing;
     * with any other context only released counts.
     */
    public boolean isFinishing() {
        return released || (context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Queues a big gift: giftId picks the picture, superGift its kind, num how many were sent,
     * avatar the sender's picture and banner an optional line shown under it (an animation url or
     * a message).
     */
    public void play(int giftId, int superGift, int num, String avatar, String banner) {
        if (isFinishing()) {
            return;
        }
        // The gift is queued even while another shows; the post happens only when the panel is
        // idle, because hideGiftRunnable calls showNext itself when the current gift ends.
        pending.add(new BigGift(giftId, superGift, num, avatar, banner));
        if (current == null) {
            // Posted rather than called, so showNext runs later on the UI thread after the current
            // message.
            post(showRunnable);
        }
    }

    /**
     * These three forward their arguments to play unchanged.
     */
    public void showBigGift(int giftId, int superGift, int num, String avatar, String banner) {
        play(giftId, superGift, num, avatar, banner);
    }

    public void playGift(int giftId, int superGift, int num, String avatar, String banner) {
        play(giftId, superGift, num, avatar, banner);
    }

    public void showSvgaGift(int giftId, int superGift, int num, String avatar, String banner) {
        play(giftId, superGift, num, avatar, banner);
    }

    /** A queued gift handed over without details: shows whatever is queued next. */
    public void showGift(ReservedStub gift) {
        // Only nudges the queue: the argument is not read, so with nothing pending showNext
        // returns without showing anything.
        if (current == null && !isFinishing()) {
            post(showRunnable);
        }
    }

    /** Shows "送出 num 个 giftName，喜中 winCoin 元宝！" for a moment. */
    public void showWinCoin(String giftName, int num, int winCoin) {
        // Does nothing after release, while the activity is finishing, or when the layout lacks
        // the win view.
        if (isFinishing() || winLayout == null) {
            return;
        }
        // Drops the earlier notice's timer so a new win shows for the full WIN_DURATION instead of
        // vanishing when the old timer expires.
        handler.removeCallbacks(hideWinRunnable);
        // For example, giftName Rose, num 10 and winCoin 500 give 送出10个Rose, a line break, then
        // 喜中500元宝！; a null name leaves that gap empty.
        winText.setText("送出" + num + "个" + (giftName == null ? "" : giftName) + "\n喜中" + winCoin + "元宝！");
        winLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(hideWinRunnable, WIN_DURATION);
    }

    /**
     * These three forward to showWinCoin with the same arguments.
     */
    public void showGift(String giftName, int num, int winCoin) {
        showWinCoin(giftName, num, winCoin);
    }

    public void showWinResult(String giftName, int num, int winCoin) {
        showWinCoin(giftName, num, winCoin);
    }

    public void showTopGift(String giftName, int num, int winCoin) {
        showWinCoin(giftName, num, winCoin);
    }

    public void showNext() {
        // A gift is still on screen, so the call is dropped; hideGiftRunnable calls showNext again
        // when that gift ends.
        if (isFinishing() || current != null) {
            return;
        }
        // poll returns null on an empty queue, which ends the chain until play posts again.
        BigGift gift = pending.poll();
        if (gift == null) {
            return;
        }
        current = gift;
        // The picture url is built from the gift id by ServerUrls.
        ToastUtil.glideWith(context).load(ServerUrls.getGiftUrl(gift.giftId)).into(iconView);
        // A null or empty avatar loads the default face through the same options, so it is
        // circle-cropped like a real avatar.
        if (TextUtils.isEmpty(gift.avatar)) {
            ToastUtil.glideWith(context).load(R.drawable.default_newblogfaceico).apply(avatarOptions).into(yesBtn);
        } else {
            ToastUtil.glideWith(context).load(gift.avatar).apply(avatarOptions).into(yesBtn);
        }
        String banner = gift.banner;
        // A banner that is empty or starts with http is replaced by the count: for example, num 3
        // shows x3.
        if (TextUtils.isEmpty(banner) || banner.startsWith("http")) {
            banner = "x" + gift.num;
        }
        bannerText.setText(banner);
        giftLayout.setVisibility(View.VISIBLE);
        // Reset before animating so every gift grows from half size and fades in over 400 ms, even
        // if the previous gift was left at full scale.
        giftLayout.setAlpha(0.0f);
        giftLayout.setScaleX(0.5f);
        giftLayout.setScaleY(0.5f);
        giftLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400).start();
        // The 4000 ms timer starts together with the 400 ms entrance, so the gift stands fully
        // shown for about 3.6 s before it hides.
        handler.postDelayed(hideGiftRunnable, GIFT_DURATION);
    }

    /** Drops what is queued and hides what is showing; the panel stays usable. */
    public void clear() {
        pending.clear();
        current = null;
        // All three timers must go: a stale hideGiftRunnable would later clear current and hide a
        // gift queued after this clear before its time.
        handler.removeCallbacks(hideGiftRunnable);
        handler.removeCallbacks(hideWinRunnable);
        // showRunnable was posted through the view rather than handler, so it must be removed
        // through the view too.
        removeCallbacks(showRunnable);
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (winLayout != null) {
            winLayout.setVisibility(View.GONE);
        }
    }

    /** Clears the panel for good, when its page goes away. */
    public void release() {
        // clear runs while released is still false; setting the flag afterwards makes every later
        // play, showGift or showWinCoin return at once.
        clear();
        released = true;
    }

    /**
     * Same as release.
     */
    public void destroy() {
        release();
    }

    /** One queued big gift. */
    public static class BigGift {
        /**
         * Final fields, so a queued gift cannot change between play and showNext.
         */
        public final int giftId;
        public final int superGift;
        public final int num;
        public final String avatar;
        public final String banner;

        public BigGift(int giftId, int superGift, int num, String avatar, String banner) {
            this.giftId = giftId;
            this.superGift = superGift;
            this.num = num;
            this.avatar = avatar;
            this.banner = banner;
        }
    }

    /** Hands the panel to work done off it (e.g. loading its pictures). */
    public static class PanelTask {
        public final BigGiftPanel panel;

        public PanelTask(BigGiftPanel panel) {
            this.panel = panel;
        }
    }
}
