/*
 * Keeps the activity's leftOffset in step with the thumbnail strip by subtracting each horizontal
 * scroll delta, then updates the trim range. A set ready flag makes one step skip that update and
 * clears the flag. Scroll state changes are ignored.
 */
package app.media.trim.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.biz.media.CCMVideoTrimActivity;

/**
 * 滚动事件。
 */
public class TrimScrollListener extends RecyclerView.OnScrollListener {
    public final CCMVideoTrimActivity activity;

    public TrimScrollListener(CCMVideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.leftOffset -= dx;
        if (activity.ready) {
            activity.ready = false;
        } else {
            CCMVideoTrimActivity.updateTrimRange(activity, 0);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
