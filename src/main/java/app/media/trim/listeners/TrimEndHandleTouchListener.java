/*
 * Drags the right-hand handle of the trim screen and keeps the top line, bottom line and progress
 * line aligned with it. A touch-down records where the handle and the finger started. Each move
 * clamps the new position between the screen's right edge and a gap of windowWidth after the left
 * handle. It stores that position as a right margin, derives the other views from the margin and
 * asks the activity to update the trim range. Unlike the crop screen's handle, it neither pauses
 * nor resumes playback.
 */
package app.media.trim.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.media.CCMVideoTrimActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;

/**
 * 裁剪右侧拖动条触摸事件。
 */
public class TrimEndHandleTouchListener implements View.OnTouchListener {
    public final CCMVideoTrimActivity activity;
    public float handleStartX;
    public float touchStartX;

    public TrimEndHandleTouchListener(CCMVideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleStartX = activity.rightHand.getX();
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = event.getRawX() - touchStartX;
                FrameLayout.LayoutParams rightHandLP = (FrameLayout.LayoutParams) activity.rightHand.getLayoutParams();
                // With screenWidth 1080, handWidth 40 and a start x of 900, an offset of 150 pins
                // the handle to the edge. An offset of 100 gives a right margin of 1080 - 900 - 40
                // - 100 = 40.
                if (handleStartX + activity.handWidth + xOffset >= ScreenMetrics.screenWidth) {
                    rightHandLP.rightMargin = 0;
                } else if (handleStartX - activity.handWidth - activity.windowWidth + xOffset <=
                        activity.leftHand.getX()) {
                    // Puts the handle's left edge at the left handle's x plus handWidth plus
                    // windowWidth.
                    rightHandLP.rightMargin = (int) (ScreenMetrics.screenWidth - activity.leftHand.getX() - activity.handWidth - activity.windowWidth - activity.handWidth);
                } else {
                    rightHandLP.rightMargin = (int) (ScreenMetrics.screenWidth - handleStartX - activity.handWidth - xOffset);
                }
                activity.rightHand.setLayoutParams(rightHandLP);

                FrameLayout.LayoutParams topLineLP = (FrameLayout.LayoutParams) activity.topLine.getLayoutParams();
                topLineLP.rightMargin = rightHandLP.rightMargin + activity.handWidth;
                activity.topLine.setLayoutParams(topLineLP);

                FrameLayout.LayoutParams bottomLineLP = (FrameLayout.LayoutParams) activity.bottomLine.getLayoutParams();
                bottomLineLP.rightMargin = rightHandLP.rightMargin + activity.handWidth;
                activity.bottomLine.setLayoutParams(bottomLineLP);

                FrameLayout.LayoutParams progressLP = (FrameLayout.LayoutParams) activity.progressLine.getLayoutParams();
                // The progress line sits 7 dp before the handle's left edge.
                progressLP.leftMargin = (int) (ScreenMetrics.screenWidth - rightHandLP.rightMargin - activity.handWidth - ScreenUtil.dip2px(7));
                activity.progressLine.setLayoutParams(progressLP);

                CCMVideoTrimActivity.updateTrimRange(activity, 1);
                break;
        }

        // Returning true keeps the gesture's later events coming to this listener.
        return true;
    }
}
