/*
 * Drags the trim screen's playback position line between the two handles and seeks the player to
 * the matching time. Each move applies the finger's offset from the touch-down position. The time
 * snaps to startMs at the left handle's inner edge, or to endMs at 7 dp before the right handle,
 * and is otherwise interpolated with msPerPixel. Playback is never paused or resumed here.
 */
package app.media.trim.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.media.CCMVideoTrimActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 裁剪时间轴指针的触摸事件。
 */
public class TrimPlayheadTouchListener implements View.OnTouchListener {
    public final CCMVideoTrimActivity activity;
    public float playheadStartX;
    public float touchStartX;

    public TrimPlayheadTouchListener(CCMVideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                playheadStartX = activity.progressLine.getX();
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = event.getRawX() - touchStartX;
                // Nothing moves or seeks until videoView is set.
                if (activity.videoView != null) {
                    long msec;
                    FrameLayout.LayoutParams progressLP = (FrameLayout.LayoutParams) activity.progressLine.getLayoutParams();
                    if (playheadStartX + xOffset <= activity.leftHand.getX() + activity.handWidth) {
                        msec = activity.startMs;
                        progressLP.leftMargin = (int) (activity.leftHand.getX() + activity.handWidth);
                    } else if (playheadStartX + ScreenUtil.dip2px(7) + xOffset >= activity.rightHand.getX()) {
                        msec = activity.endMs;
                        progressLP.leftMargin = (int) (activity.rightHand.getX() - ScreenUtil.dip2px(7));
                    } else {
                        float px = playheadStartX + xOffset;
                        progressLP.leftMargin = (int) px;
                        // With handle x 100, handWidth 40, px 240, msPerPixel 50 and startMs 2000,
                        // this yields (240 - 100 - 40) * 50 + 2000 = 7000 ms.
                        msec = (long) ((px - activity.leftHand.getX() - activity.handWidth) * activity.msPerPixel + activity.startMs);
                    }

                    activity.progressLine.setLayoutParams(progressLP);
                    // The player's seek takes seconds, so 7000 ms becomes 7.0.
                    activity.player.seek((float) msec / 1000);
                }
                break;
        }
        return true;
    }
}
