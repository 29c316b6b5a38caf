/*
 * Drags the right-hand trim handle of the crop screen and keeps the top line, bottom line and
 * progress line aligned with it. A touch-down pauses playback and records where the handle and the
 * finger started. Each move applies the finger's offset from that start and clamps the handle
 * between the screen's right edge and a minimum gap after the left handle. It stores the result as
 * a right margin, derives the other views from that margin and then asks the activity to seek.
 * Lifting the finger resumes playback.
 */
package app.media.trim.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;

/**
 * 裁剪拖动结束的条触摸事件。
 */
public class CropEndHandleTouchListener implements View.OnTouchListener {
    public final CCMVideoCropTrimActivity activity;
    public float handleStartX;
    public float touchStartX;

    public CropEndHandleTouchListener(CCMVideoCropTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.pausePlayback();
                handleStartX = activity.handRight.getX();
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = event.getRawX() - touchStartX;
                FrameLayout.LayoutParams rightHandLP = (FrameLayout.LayoutParams) activity.handRight.getLayoutParams();
                // With screenWidth 1080, handWidth 40 and a start x of 900, an offset of 150
                // reaches 1090 and pins the handle to the edge. An offset of 100 falls to the last
                // branch and gives 1080 - 900 - 40 - 100 = 40.
                if (handleStartX + activity.handWidth + xOffset >= ScreenMetrics.screenWidth) {
                    rightHandLP.rightMargin = 0;
                } else if (handleStartX - activity.handWidth - activity.initialProgressPx + xOffset <=
                        activity.handLeft.getX()) {
                    // Puts the handle's left edge at the left handle's x plus handWidth plus
                    // initialProgressPx, so the span between the handles never shrinks below
                    // initialProgressPx.
                    rightHandLP.rightMargin = (int) (ScreenMetrics.screenWidth - activity.handLeft.getX() - activity.handWidth - activity.initialProgressPx - activity.handWidth);
                } else {
                    rightHandLP.rightMargin = (int) (ScreenMetrics.screenWidth - handleStartX - activity.handWidth - xOffset);
                }
                activity.handRight.setLayoutParams(rightHandLP);

                FrameLayout.LayoutParams topLineLP = (FrameLayout.LayoutParams) activity.lineTop.getLayoutParams();
                topLineLP.rightMargin = rightHandLP.rightMargin + activity.handWidth;
                activity.lineTop.setLayoutParams(topLineLP);

                FrameLayout.LayoutParams bottomLineLP = (FrameLayout.LayoutParams) activity.lineBottom.getLayoutParams();
                bottomLineLP.rightMargin = rightHandLP.rightMargin + activity.handWidth;
                activity.lineBottom.setLayoutParams(bottomLineLP);

                FrameLayout.LayoutParams progressLP = (FrameLayout.LayoutParams) activity.lineProgress.getLayoutParams();
                progressLP.leftMargin = (int) (ScreenMetrics.screenWidth - rightHandLP.rightMargin - activity.handWidth - ScreenUtil.dip2px(7));
                activity.lineProgress.setLayoutParams(progressLP);

                // Passes 1 here, where the start-handle listener passes -1 and the scroll listener
                // passes 0.
                CCMVideoCropTrimActivity.seekToPosition(activity, 1);
                break;
            case MotionEvent.ACTION_UP:
                activity.resumePlayback();
                break;
        }

        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }
}
