/*
 * Runs a one-at-a-time tip display for the call screen on the shared handler. Callers set
 * chatingView and startTime, then call start(). Tips enter through addTip, and each call to
 * drainFirstQueue decides whether the tip on screen has run its outTime and the next one may
 * replace it. The single TextView for tips is built on first use and reused afterwards.
 * stopPreview, stop and release take the display down in growing degree, and only the last also
 * drops the queues.
 */
package app.dating.ui2;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvania.velrerex.biz.dratatec.views.ChatingView;
import com.netease.nim.uikit.common.framework.infra.Handlers;

import java.util.LinkedList;
import java.util.PriorityQueue;

import app.pay.recharge.dialog.BelmeZoViewModel;

/**
 * Shows the tips of a video dating call one at a time over the call screen. Tips that arrive while
 * one is showing wait in tipQueue, oldest first (SortComparator); each tip stays for its outTime
 * seconds. Ticks come from tickRunnable (posted every second on the shared handler while the
 * controller runs) and from the call chronometer (ChronometerTickListener), both draining the
 * queue through drainFirstQueue.
 */
public class BelmeZoTipsController {

    public final Context context;
    public final ViewGroup rootView;
    public final BelmeZoViewModel viewModel;
    /** The stream presenter of the session; kept for the views that play the stream. */
    public final Object streamPresenter;

    /** Tips waiting to be shown, oldest first. */
    public PriorityQueue<BelmeZoViewModel.TipItem> tipQueue = new PriorityQueue<>(11, SortComparator.INSTANCE);
    /** Tracks whether tipQueue is empty; callers that clear or fill the queue keep it in step. */
    public volatile boolean queueEmpty = true;
    /** Image urls of the session, in the order the session gave them. */
    public final LinkedList<String> imageQueue = new LinkedList<>();
    /** Seconds the start countdown runs. */
    public int startTime;
    /** The call's video panel, set by the screen that builds it. */
    public ChatingView chatingView;
    /** The start countdown, null until start() runs. */
    public CountDownTimer countdown;

    /** The tip on screen, null when none is showing. */
    public BelmeZoViewModel.TipItem currentTip;
    /** Uptime (ms) when currentTip went up. */
    public long currentShownAt;
    public TextView tipView;
    public boolean running = false;

    /**
     * Reposts itself every second while running. stop() removes the pending post, and the running
     * check ends a tick that was already executing when stop came.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            drainFirstQueue();
            Handlers.sharedHandler(context).postDelayed(this, 1000L);
        }
    };

    public BelmeZoTipsController(Context context, ViewGroup rootView, BelmeZoViewModel viewModel, Object streamPresenter) {
        this.context = context;
        this.rootView = rootView;
        this.viewModel = viewModel;
        this.streamPresenter = streamPresenter;
    }

    /**
     * Starts the tick and the start countdown, with the call's video panel on screen (stopPreview
     * took it off); the countdown re-checks the queue on every tick so a tip due during it is shown
     * at once.
     */
    public void start() {
        // A second start() while running is ignored, so ticks and countdowns are never doubled.
        if (running) {
            return;
        }
        running = true;
        if (chatingView != null) {
            chatingView.setVisibility(View.VISIBLE);
        }
        // Removing before posting keeps a single tick chain even if an earlier post is still
        // waiting.
        Handlers.sharedHandler(context).removeCallbacks(tickRunnable);
        Handlers.sharedHandler(context).post(tickRunnable);
        // A countdown left over from an earlier start is cancelled before the new one is made.
        if (countdown != null) {
            countdown.cancel();
        }
        // With startTime zero or below no countdown runs, and only the one-second tick drains the
        // queue.
        if (startTime > 0) {
            // Example: startTime 5 gives a 5000 ms timer ticking every 1000 ms, so drainFirstQueue
            // runs about five times in onTick and once more in onFinish.
            countdown = new CountDownTimer(startTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    drainFirstQueue();
                }

                @Override
                public void onFinish() {
                    drainFirstQueue();
                }
            };
            countdown.start();
        }
    }

    /**
     * Queues the tip; if no tip is on screen it is shown at once.
     */
    public void addTip(BelmeZoViewModel.TipItem item) {
        if (item == null) {
            return;
        }
        // A tip with no timestamp is stamped with the current wall-clock time, so it takes its
        // place in the queue order by arrival.
        if (item.getTimestamp() == 0L) {
            item.setTimestamp(System.currentTimeMillis());
        }
        tipQueue.offer(item);
        queueEmpty = false;
        // While a tip is showing, the new one just waits; the next tick or drain takes it once the
        // current tip's time is up.
        if (currentTip == null) {
            drainFirstQueue();
        }
    }

    /**
     * Shows the first waiting tip if nothing is on screen.
     */
    public void showTips() {
        if (currentTip == null) {
            drainFirstQueue();
        }
    }

    /**
     * Takes the current tip down once its outTime has passed, then puts up the oldest waiting tip.
     */
    public synchronized void drainFirstQueue() {
        // Example: a tip with outTime 4 goes up at uptime 10000. A drain at 13500 finds 3500 <
        // 4000 and leaves it up; a drain at 14000 or later hides it and polls the next. An outTime
        // of 0 lets the very next drain replace it.
        if (currentTip != null) {
            long shownFor = SystemClock.uptimeMillis() - currentShownAt;
            if (shownFor < currentTip.getOutTime() * 1000L) {
                return;
            }
            hideTip();
        }
        // This method and reset() share the instance lock, so a poll cannot run while the queue is
        // being cleared; queueEmpty is recomputed after every poll.
        BelmeZoViewModel.TipItem next = tipQueue.poll();
        queueEmpty = tipQueue.isEmpty();
        if (next != null) {
            showTip(next);
        }
    }

    public void showTip(BelmeZoViewModel.TipItem item) {
        currentTip = item;
        // currentTip and its start time are set before the view checks. A tip with an empty value,
        // or one shown when there is no rootView, still holds the slot for its outTime with
        // nothing on screen.
        currentShownAt = SystemClock.uptimeMillis();
        if (rootView == null || TextUtils.isEmpty(item.getValue())) {
            return;
        }
        // The tip view is built once, on the first tip that has text, and reused for all later
        // tips.
        if (tipView == null) {
            tipView = new TextView(context);
            tipView.setTextColor(Color.WHITE);
            tipView.setBackgroundColor(Color.argb(153, 0, 0, 0));
            // Padding is 10 dp: at density 2.0, pad is 20 px, the vertical padding 10 px and, in a
            // FrameLayout, the top margin 160 px.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            tipView.setPadding(pad, pad / 2, pad, pad / 2);
            tipView.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams params;
            // Only a FrameLayout parent gets the centred-at-top placement; any other parent gets
            // plain wrap-content params and places the view by its own rules.
            if (rootView instanceof FrameLayout) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                lp.topMargin = pad * 8;
                params = lp;
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            rootView.addView(tipView, params);
        }
        tipView.setText(item.getValue());
        tipView.setVisibility(View.VISIBLE);
        // bringToFront keeps the tip above views added to rootView after it.
        tipView.bringToFront();
    }

    public void hideTip() {
        // Clearing currentTip lets the next drain show a waiting tip straight away.
        currentTip = null;
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops every waiting tip and takes the current one down.
     */
    public synchronized void reset() {
        tipQueue.clear();
        queueEmpty = true;
        hideTip();
    }

    /**
     * Takes the call's video panel and the current tip off screen.
     */
    public void stopPreview() {
        // The tick is not stopped here, so later ticks keep showing waiting tips while the panel
        // is hidden.
        hideTip();
        if (chatingView != null) {
            chatingView.setVisibility(View.GONE);
        }
    }

    /**
     * Stops for good: tick and countdown stop, waiting tips and images are dropped.
     */
    public void release() {
        stop(true);
    }

    /**
     * Stops the tick and the countdown; with clear, the waiting tips and the image queue are dropped
     * as well.
     */
    public void stop(boolean clear) {
        // running goes false first, so a tick already executing will not repost itself.
        running = false;
        Handlers.sharedHandler(context).removeCallbacks(tickRunnable);
        if (countdown != null) {
            countdown.cancel();
        }
        // Without clear, the waiting tips stay queued for a later start(), addTip or showTips.
        hideTip();
        if (clear) {
            reset();
            imageQueue.clear();
        }
    }
}
