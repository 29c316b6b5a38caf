/*
 * Debounced click on the video button: clears the fragment's bubble flag, queues BubbleHideTask on
 * a background thread to record the dismissal for the current partner, and hides the bubble frame.
 */
package app.chat.p2p;

import android.view.View;

import app.core.async.DebouncedClickListener;
import app.core.async.ThreadUtils;

public class VideoBtnClickListener extends DebouncedClickListener {

    public final P2PMessageFragment chatFragment;

    public VideoBtnClickListener(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        chatFragment.videoBubbleVisible = false;
        ThreadUtils.executeBackground(new BubbleHideTask(this));
        chatFragment.videoBubbleFrame.setVisibility(View.GONE);
    }
}
