/*
 * Holds a single centred 24 dp icon and moves between four states through setState. Entering
 * refreshing posts a rotate task, and entering done posts a reset task 200 ms later. Both run on
 * the main thread and are wrapped by whileAttached, so they do nothing once the header has left
 * the window. Entering idle sets the icon's turn back to 0; ready to refresh only changes the
 * stored state.
 */
package com.melvania.velrerex.base.ui.view.lrecyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.refresh.RefreshHeaderResetTask;
import app.ui.refresh.RefreshHeaderRotateTask;

/**
 * Pull-to-refresh header of a list: state 0 is idle, 1 ready to refresh, 2 refreshing (the icon
 * keeps turning) and 3 done (the header goes back to idle shortly after).
 */
public class CCMRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    /** How long the done state shows before the header returns to idle, in ms. */
    private static final long RESET_DELAY = 200;

    public int state = STATE_NORMAL;
    /** The icon's current turn in degrees, advanced while refreshing. */
    public float rotation;
    public final ImageView refreshIcon;
    public final RefreshHandler handler = new RefreshHandler();

    public CCMRefreshHeader(Context context) {
        this(context, null);
    }

    public CCMRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        refreshIcon = new ImageView(context);
        // 24 dp in pixels, truncated: 63 px at density 2.625.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(refreshIcon, new LayoutParams(size, size));
    }

    public void setState(int state) {
        // Setting the current state again does nothing, so staying in state 2 never posts a second
        // rotate task.
        if (state == this.state) {
            return;
        }
        this.state = state;
        if (state == STATE_REFRESHING) {
            // The task turns the icon and posts itself again for as long as the state stays 2.
            handler.mainHandler.post(handler.whileAttached(new RefreshHeaderRotateTask(this)));
        } else if (state == STATE_DONE) {
            handler.mainHandler.postDelayed(handler.whileAttached(new RefreshHeaderResetTask(this)), RESET_DELAY);
        } else if (state == STATE_NORMAL) {
            rotation = 0;
            refreshIcon.setRotation(0);
        }
    }

    /**
     * The header's main-thread handler and whileAttached, the wrapper that drops a posted task
     * once the header has left the window.
     */
    public final class RefreshHandler {
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public Runnable whileAttached(final Runnable task) {
            return new Runnable() {
                @Override
                public void run() {
                    // Checked when the task runs, not when it is posted, so a header removed
                    // during the delay skips the task.
                    if (isAttachedToWindow()) {
                        task.run();
                    }
                }
            };
        }
    }
}
