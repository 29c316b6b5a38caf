/*
 * A RelativeLayout banner that inflates its layout, fills a CoverFlowView with five drawable
 * resource ids, and listens on EventBus channel 2012 for Boolean events handled by
 * BannerDataObserver. Auto-scroll runs on a Handler that advances the cover flow every 2.5
 * seconds. Attaching to and detaching from the window re-subscribes or disposes the event
 * subscription and starts or stops auto-scroll. The banner swallows all touch events. Each layout
 * request also posts a BannerLayoutTask.
 */
package com.melvania.velrerex.rn.ui.headbanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvania.velrerex.R;

import app.support.Logger;
import app.headbanner.coverflow.BannerAdapter;
import app.headbanner.coverflow.BannerDataObserver;
import app.headbanner.coverflow.BannerInitTask;
import app.headbanner.coverflow.BannerLayoutTask;
import app.core.async.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HeaderBanner extends RelativeLayout {
    public CoverFlowView coverFlowView;
    public BannerAdapter adapter;
    public LayoutInflater inflater;
    public Handler handler = new Handler();
    /**
     * Each run advances the cover flow by one item and then reschedules itself through
     * startAutoScroll, so scrolling repeats until the handler's callbacks are cleared.
     */
    public Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            coverFlowView.advanceBy(1f);
            startAutoScroll();
        }
    };
    public Disposable subscription;

    public HeaderBanner(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();

    }

    @SuppressLint("CheckResult")
    public void initView() {
        // Construction fails here with NullPointerException if Logger.instance is null.
        Objects.requireNonNull(Logger.instance);
        View v = inflater.inflate(R.layout.rn_header_banner, this, true);
        coverFlowView = (CoverFlowView) v.findViewById(R.id.coverflow_view);
        // The adapter's items are these five drawable resource ids, in this order.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.man1);
        list.add(R.drawable.man2);
        list.add(R.drawable.man3);
        list.add(R.drawable.man4);
        list.add(R.drawable.man5);
        adapter = new BannerAdapter(list);
        coverFlowView.setAdapter(adapter);

        subscribeBannerData();

        // View.post defers BannerInitTask to a later turn of the UI thread, after construction has
        // finished.
        coverFlowView.post(new BannerInitTask(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps every touch from the cover flow and other
        // children, and the parent treats the gesture as unhandled.
        return false;
    }

    public void startAutoScroll() {
        // Clearing every pending callback first keeps at most one auto-scroll task queued, however
        // often this is called.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(autoScrollTask, 2500L);
    }

    /**
     * The first attach does not start auto-scroll, but each later re-attach does.
     */
    public boolean isFirstAttach = true;

    private void subscribeBannerData() {
        // Events go to a BannerDataObserver bound to this banner, with an unbounded request count
        // and the default missing-error handler.
        subscription = EventBus.observe(2012, Boolean.class).subscribe(
                 new BannerDataObserver(HeaderBanner.this), Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION , FlowableInternalHelper.RequestMax.INSTANCE );
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's subscription is kept on the first attach, and a new one is made after
        // detach has disposed it.
        if (subscription == null || subscription.isDisposed()) {
            subscribeBannerData();
        }
        if (!isFirstAttach) {
            startAutoScroll();
        }
        isFirstAttach = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops auto-scroll and drops all queued handler work once the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public final Runnable layoutTask = new BannerLayoutTask(this);

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Every layout request also queues the same layoutTask instance.
        post(layoutTask);
    }

    /**
     * Every constructor sets up the inflater and then runs the same initView.
     */
    public HeaderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public HeaderBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        initView();
    }
}
