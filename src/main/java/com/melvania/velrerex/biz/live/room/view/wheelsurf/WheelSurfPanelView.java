/*
 * Lights 12 gift tiles one after another, like a lottery wheel, and stops on a winning gift. A
 * PanelSpinTimer background thread sleeps for getInterruptTime() between steps and sends an empty
 * message to TickHandler, which moves the focus one tile on, on the thread that built the view.
 * prepareGifts records the winning gift and sets ready, after which each step slows down until it
 * reaches 300 ms. When the focused tile holds the winning gift, that tile blinks through setSelect
 * and the timer stops. focusIndex, interruptTime, ready and the target fields are read and written
 * from both the timer thread and the handler's thread.
 */
package com.melvania.velrerex.biz.live.room.view.wheelsurf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.GetGiftListResponse;

import app.live.wheelsurf.WheelSurfPanelAction;

import java.lang.ref.WeakReference;
import java.util.List;

public class WheelSurfPanelView extends FrameLayout {

    public final static int INITIAL_INDEX = 0;

    public WheelSurfItemView[] items = new WheelSurfItemView[12];
    public PanelSpinTimer timerThread;
    public final TickHandler handler;
    /**
     * Always in 0..11; the index into items of the lit tile.
     */
    public int focusIndex = INITIAL_INDEX;
    /**
     * Milliseconds the timer sleeps before each step; 30 is the fast speed and 300 the slowest.
     */
    public int interruptTime;
    /**
     * 0 is also used when prepareGifts gets an empty or null list.
     */
    public int targetGiftId = 0;
    public int targetIndex;
    /**
     * Base time for prepareGifts' 1.5 s spacing; while it is 0, the computed delay is negative and
     * becomes 0.
     */
    public long lastUpdateTime;
    public boolean resultShowing = false;
    public boolean ready = false;
    public Context context;
    public List<GetGiftListResponse.Gift> gifts;

    public WheelSurfPanelView(Context context) {
        this(context, null);
    }

    public WheelSurfPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interruptTime = 30;
        // The handler binds to the looper of the thread that builds the view, so ticks and
        // prepareGifts' runnable run there.
        handler = new TickHandler(this);
        this.context = context;
        FrameLayout.inflate(context, R.layout.wheel_surf_panel_layout, this);

        WheelSurfItemView item1 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item1);
        WheelSurfItemView item2 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item2);
        WheelSurfItemView item3 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item3);
        WheelSurfItemView item4 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item4);
        WheelSurfItemView item5 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item5);
        WheelSurfItemView item6 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item6);
        WheelSurfItemView item7 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item7);
        WheelSurfItemView item8 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item8);
        WheelSurfItemView item9 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item9);
        WheelSurfItemView item10 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item10);
        WheelSurfItemView item11 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item11);
        WheelSurfItemView item12 = (WheelSurfItemView) findViewById(R.id.wheel_surf_item12);

        // The array order differs from the id numbering (1,2,3,4,6,8,12,11,10,9,7,5), so stepping
        // focusIndex visits the tiles in this order.
        this.items[0] = item1;
        this.items[1] = item2;
        this.items[2] = item3;
        this.items[3] = item4;
        this.items[4] = item6;
        this.items[5] = item8;
        this.items[6] = item12;
        this.items[7] = item11;
        this.items[8] = item10;
        this.items[9] = item9;
        this.items[10] = item7;
        this.items[11] = item5;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing running ends the timer loop after its current sleep, and nulling timerThread
        // makes any select it has already posted fail its identity check.
        if (timerThread != null) {
            timerThread.running = false;
        }
        timerThread = null;
        ready = false;
        super.onDetachedFromWindow();
    }

    // once a result is ready the tick delay grows by 54 ms, capped at 300 ms
    private long getInterruptTime() {
        // Before slowing down, a search finds the first tile that holds the target gift (index 0
        // if none; this local is separate from the targetIndex field). Slowing starts only when
        // that tile is exactly 5 steps from the focus in either direction, then the delay goes 30,
        // 84, 138, 192, 246 and 300, one step per call.
        if (ready) {
            if (interruptTime <= 30) {
                int targetIndex = 0;
                for (int i = 0; i < items.length; i++) {
                    if (items[i].getGiftId() == targetGiftId) {
                        targetIndex = i;
                        break;
                    }
                }
                if (Math.abs(targetIndex - focusIndex) == 5 ) {
                    interruptTime += 54;
                }
            } else {
                interruptTime += 54;
            }
            if (interruptTime > 300) {
                interruptTime = 300;
            }
        }
        return interruptTime;
    }

    /**
     * 转盘已减速到最慢并停在目标礼物上
     * @return
     */
    public final boolean isResultReady() {
        // With an empty result list targetGiftId is 0, which matches any tile whose giftId is
        // still 0.
        return ready && interruptTime >= 300 && targetGiftId == items[focusIndex].getGiftId();
    }

    public boolean isRunning() {
        // The spin counts as running while the award dialog step is pending or while a timer is
        // live.
        if (resultShowing) {
            return true;
        }
        if (timerThread != null && timerThread.running) {
            return true;
        }
        return false;
    }

    /**
     * 设置抽中的礼物，距上次更新至少间隔1.5秒后生效
     */
    public void prepareGifts(final List<GetGiftListResponse.Gift> giftList,final int index) {
        // Example: if the last update was 1000 ms ago, the delay is 500 ms; 2000 ms ago gives
        // -500, which is clamped to 0.
        long delayTime = 1500 -(System.currentTimeMillis() - lastUpdateTime);
        if(delayTime < 0){
            delayTime = 0;
        }
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The winning gift is the first list element; index is kept for the award
                    // dialog.
                    if (giftList != null && giftList.size() != 0) {
                        targetGiftId = giftList.get(0).getGiftid();
                        targetIndex = index;
                        gifts = giftList;
                    }else{
                        targetGiftId = 0;
                        targetIndex = 0;
                        gifts = null;
                    }
                    // ready is set even for an empty list, so the spin still slows down and stops.
                    ready = true;
                }
            },delayTime);
        }

    }

    public static class TickHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding on to a detached view.
         */
        public WeakReference<WheelSurfPanelView> viewRef;

        public TickHandler(WheelSurfPanelView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef != null) {
                WheelSurfPanelView view = viewRef.get();
                //handler new msg once,set focus into next item view
                int currentIndex = view.focusIndex;
                // Wraps around, so from focus 11 the next step lights tile 0 and turns tile 11
                // off.
                view.focusIndex++;
                if (view.focusIndex >= view.items.length) {
                    view.focusIndex = 0;
                }
                view.items[currentIndex].setFocus(false);
                view.items[view.focusIndex].setFocus(true);
                //check result ready
                if (view.isResultReady()) {
                    //select the result item once and stop the timer thread
                    if (view.timerThread != null) {
                        view.items[view.focusIndex].setSelect(new WheelSurfPanelAction(view));
                        // Clearing running here also makes the timer's own posted select skip
                        // itself, so the result blinks once.
                        view.timerThread.running = false;
                    }
                }
            }
        }
    }

    public static class PanelSpinTimer extends Thread {

        public WeakReference<WheelSurfPanelView> viewRef;
        public TickHandler handler;
        public boolean running = true;

        public PanelSpinTimer(WheelSurfPanelView view, TickHandler handler) {
            super("WheelSurfacePanelView");
            viewRef = new WeakReference<>(view);
            this.handler = handler;
            this.running = true;
        }

        @Override
        public void run() {
            super.run();
            // Ends when running is cleared or the view has been garbage collected.
            while (running && viewRef != null) {
                WheelSurfPanelView panel = viewRef.get();
                if (panel == null) {
                    return;
                }
                try {
                    // The delay is recomputed before every step, which is what applies the
                    // slow-down; an interrupt is only printed and the loop goes on.
                    Thread.sleep(panel.getInterruptTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Once the result is ready, the select is posted to the handler's thread and this
                // thread ends; the posted code checks running and that this timer is still the
                // view's timerThread, so a stopped or replaced timer selects nothing.
                if (panel.isResultReady()) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                WheelSurfPanelView view = viewRef.get();
                                if (view != null && running && view.timerThread == PanelSpinTimer.this) {
                                    view.items[view.focusIndex].setSelect(new WheelSurfPanelAction(view));
                                    running = false;
                                }
                            }
                        });
                    }
                    return;
                }
                if (handler != null) {
                    // The message's what value is not read; each message is one step.
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

}
