/*
 * Ties playback to the thumbnail strip's scrolling. Any state other than idle pauses playback and
 * idle resumes it, and each scroll step shifts leftOffset and, unless wasPlaying is set, seeks.
 */
package app.media.trim.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;

/**
 * 裁剪的滚动事件。
 */
public class CropScrollListener extends RecyclerView.OnScrollListener {
    public final CCMVideoCropTrimActivity activity;

    public CropScrollListener(CCMVideoCropTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.resumePlayback();
        } else {
            activity.pausePlayback();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.leftOffset -= dx;
        if (activity.wasPlaying) {
            // A set wasPlaying flag absorbs one scroll step: the flag is cleared and that step
            // does not seek.
            activity.wasPlaying = false;
        } else {
            CCMVideoCropTrimActivity.seekToPosition(activity, 0);
        }
    }
}
