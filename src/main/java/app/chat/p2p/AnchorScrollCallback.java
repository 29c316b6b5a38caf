/*
 * Last step of an anchored history load. The newer page is merged through the holder, then the
 * presenter's message list is searched for the anchor's uuid, and a scroll to that row is posted
 * to the presenter's handler. A failed query only ends the list's refresh.
 */
package app.chat.p2p;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Scrolls to the anchor message after the newest messages have been merged.
 */
public class AnchorScrollCallback extends RequestCallbackWrapper {
    public final LoadNewMessagesCallback queryCallback;

    public AnchorScrollCallback(LoadNewMessagesCallback callback) {
        this.queryCallback = callback;
    }

    @Override
    public void onResult(int code, Object result, Throwable throwable) {
        // The cast comes before the status check, but the list is read only on the success path.
        List messages = (List) result;
        if (code == ResponseCode.RES_SUCCESS && throwable == null) {
            this.queryCallback.holder.handleResult(messages);
            ChatPresenter.MessageListHolder holder = this.queryCallback.holder;
            ChatPresenter presenter = holder.presenter;
            IMMessage anchor = holder.anchorMessage;
            if (anchor != null) {
                // Stays -1 when no uuid matches, and then no scroll is posted.
                int index = -1;
                for (int j = 0; j < presenter.messages.size(); j++) {
                    String uuid = presenter.messages.get(j).getUuid();
                    if (uuid != null && uuid.equals(anchor.getUuid())) {
                        index = j;
                        break;
                    }
                }
                if (index >= 0) {
                    // the first message goes to the top, the others are offset by the list headers
                    int position = index != 0 ? presenter.messageListView.getHeaderViewsCount() + index : 0;
                    // Runs 30 ms later on the handler. Example: an anchor at index 3 with one
                    // header view gives position 4.
                    presenter.handler.postDelayed(new ScrollToPositionTask(presenter, position), 30L);
                }
            }
        } else {
            this.queryCallback.holder.presenter.messageListView.onRefreshEnd(0, 0);
        }
    }
}
