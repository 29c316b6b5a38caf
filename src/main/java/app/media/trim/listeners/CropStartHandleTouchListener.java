/*
 * Drags the left-hand trim handle of the crop screen and pulls the top line, bottom line and
 * progress line along with it. A touch-down pauses playback and records where the handle and the
 * finger started. Each move applies the finger's offset and clamps the handle between the screen's
 * left edge and a minimum gap before the right handle. It then asks the activity to seek, and
 * lifting the finger resumes playback.
 */
package app.media.trim.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;

/**
 * 裁剪拖动开始的条触摸事件。
 */
public class CropStartHandleTouchListener implements View.OnTouchListener {
    public final CCMVideoCropTrimActivity activity;
    public float handleStartX;
    public float touchStartX;

    public CropStartHandleTouchListener(CCMVideoCropTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.pausePlayback();
                handleStartX = activity.handLeft.getX();
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = event.getRawX() - touchStartX;
                FrameLayout.LayoutParams leftHandLP = (FrameLayout.LayoutParams) activity.handLeft.getLayoutParams();
                // With right handle x 700, handWidth 40, initialProgressPx 200 and a start x of
                // 400, an offset of 100 gives 740 > 700. The margin is then capped at 700 - 40 -
                // 200 = 460, which keeps the handles initialProgressPx apart.
                if (handleStartX + activity.initialProgressPx + xOffset + activity.handWidth > activity.handRight.getX()) {
                    leftHandLP.leftMargin = (int) (activity.handRight.getX() - activity.handWidth - activity.initialProgressPx);
                } else {
                    float px = handleStartX + xOffset;
                    // Dragging past the screen's left edge pins the handle at margin 0.
                    if (px <= 0) {
                        leftHandLP.leftMargin = 0;
                    } else {
                        leftHandLP.leftMargin = (int) px;
                    }
                }

                activity.handLeft.setLayoutParams(leftHandLP);

                FrameLayout.LayoutParams topLineLP = (FrameLayout.LayoutParams) activity.lineTop.getLayoutParams();
                topLineLP.leftMargin = leftHandLP.leftMargin + activity.handWidth;
                activity.lineTop.setLayoutParams(topLineLP);

                FrameLayout.LayoutParams bottomLineLP = (FrameLayout.LayoutParams) activity.lineBottom.getLayoutParams();
                bottomLineLP.leftMargin = leftHandLP.leftMargin + activity.handWidth;
                activity.lineBottom.setLayoutParams(bottomLineLP);

                FrameLayout.LayoutParams progressLP = (FrameLayout.LayoutParams) activity.lineProgress.getLayoutParams();
                // The progress line restarts at the left handle's inner edge, matching the new
                // start.
                progressLP.leftMargin = leftHandLP.leftMargin + activity.handWidth;
                activity.lineProgress.setLayoutParams(progressLP);

                // -1 marks the start handle, against 1 for the end handle and 0 for scrolling.
                CCMVideoCropTrimActivity.seekToPosition(activity, -1);
                break;
            case MotionEvent.ACTION_UP:
                activity.resumePlayback();
                break;
        }

        return true;
    }
}
