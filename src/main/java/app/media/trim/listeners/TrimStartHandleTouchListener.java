/*
 * Drags the trim screen's left handle and moves the top line, bottom line and progress line to its
 * inner edge. A touch-down pauses the player and records the start positions. Each move clamps the
 * handle between the screen's left edge and windowWidth before the right handle, then updates the
 * trim range. Lifting the finger resumes the player unless wasPlaying is set.
 */
package app.media.trim.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.media.CCMVideoTrimActivity;

/**
 * 裁剪左侧拖动条触摸事件。
 */
public class TrimStartHandleTouchListener implements View.OnTouchListener {
    public final CCMVideoTrimActivity activity;
    public float handleStartX;
    public float touchStartX;

    public TrimStartHandleTouchListener(CCMVideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.player.pause();
                handleStartX = activity.leftHand.getX();
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = event.getRawX() - touchStartX;
                FrameLayout.LayoutParams leftHandLP = (FrameLayout.LayoutParams) activity.leftHand.getLayoutParams();
                // With right handle x 700, handWidth 40, windowWidth 200, a start x of 400 and an
                // offset of 100, the sum 740 exceeds 700. The margin is then capped at 700 - 40 -
                // 200 = 460.
                if (handleStartX + activity.windowWidth + xOffset + activity.handWidth > activity.rightHand.getX()) {
                    leftHandLP.leftMargin = (int) (activity.rightHand.getX() - activity.handWidth - activity.windowWidth);
                } else {
                    float px = handleStartX + xOffset;
                    // A drag past the left screen edge pins the margin at 0.
                    if (px <= 0) {
                        leftHandLP.leftMargin = 0;
                    } else {
                        leftHandLP.leftMargin = (int) px;
                    }
                }
                activity.leftHand.setLayoutParams(leftHandLP);

                FrameLayout.LayoutParams topLineLP = (FrameLayout.LayoutParams) activity.topLine.getLayoutParams();
                topLineLP.leftMargin = leftHandLP.leftMargin + activity.handWidth;
                activity.topLine.setLayoutParams(topLineLP);

                FrameLayout.LayoutParams bottomLineLP = (FrameLayout.LayoutParams) activity.bottomLine.getLayoutParams();
                bottomLineLP.leftMargin = leftHandLP.leftMargin + activity.handWidth;
                activity.bottomLine.setLayoutParams(bottomLineLP);

                FrameLayout.LayoutParams progressLP = (FrameLayout.LayoutParams) activity.progressLine.getLayoutParams();
                // The progress line jumps to the new start, which is the left handle's inner edge.
                progressLP.leftMargin = leftHandLP.leftMargin + activity.handWidth;
                activity.progressLine.setLayoutParams(progressLP);

                // -1 identifies the start handle to updateTrimRange, while the end handle passes 1
                // and scrolling passes 0.
                CCMVideoTrimActivity.updateTrimRange(activity, -1);
                break;
            case MotionEvent.ACTION_UP:
                // The player is resumed only while wasPlaying is false.
                if (!activity.wasPlaying) {
                    activity.player.resume();
                }
                break;
        }

        return true;
    }
}
