/*
 * Lets the user drag the playback position line between the two crop handles and seeks the player
 * to the matching time. ACTION_DOWN pauses playback and records the start positions. Each move
 * adds the finger's offset and clamps the line to the left handle's inner edge or to 7 dp before
 * the right handle. It then converts the position to milliseconds and seeks, and ACTION_UP resumes
 * playback.
 */
package app.media.trim.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 裁剪轴指针拖动触摸事件。
 */
public class CropPlayheadTouchListener implements View.OnTouchListener {
    public final CCMVideoCropTrimActivity activity;
    public float playheadStartX;
    public float touchStartX;

    public CropPlayheadTouchListener(CCMVideoCropTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.pausePlayback();
                playheadStartX = activity.lineProgress.getX();
                touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = event.getRawX() - touchStartX;
                // Without a player nothing is moved or seeked, but the start positions recorded on
                // touch-down still apply.
                if (activity.playerView != null) {
                    long msec;
                    FrameLayout.LayoutParams progressLP = (FrameLayout.LayoutParams) activity.lineProgress.getLayoutParams();
                    // At or past the left limit the time snaps to startMs, and at the right limit
                    // it snaps to endMs.
                    if (playheadStartX + xOffset <= activity.handLeft.getX() + activity.handWidth) {
                        msec = activity.startMs;
                        progressLP.leftMargin = (int) (activity.handLeft.getX() + activity.handWidth);
                    } else if (playheadStartX + ScreenUtil.dip2px(7) + xOffset >= activity.handRight.getX()) {
                        msec = activity.endMs;
                        progressLP.leftMargin = (int) (activity.handRight.getX() - ScreenUtil.dip2px(7));
                    } else {
                        float px = playheadStartX + xOffset;
                        progressLP.leftMargin = (int) px;
                        // Time grows linearly from the left handle's inner edge. With handle x
                        // 100, handWidth 40, px 240, msPerPixel 50 and startMs 2000, the seek goes
                        // to (240 - 100 - 40) * 50 + 2000 = 7000 ms.
                        msec = (long) ((px - activity.handLeft.getX() - activity.handWidth) * activity.msPerPixel + activity.startMs);
                    }

                    activity.lineProgress.setLayoutParams(progressLP);
                    activity.playerView.seekTo(msec);
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.resumePlayback();
                break;
        }

        return true;
    }
}
