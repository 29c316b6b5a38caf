package app.chat.p2p;

import com.melvania.velrerex.biz.p2p.view.AutoRefreshListView;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.avchat.AVChatHelper;

import java.util.List;

/**
 * Loads newer messages relative to the anchor message before scrolling.
 */
public class LoadNewMessagesCallback extends RequestCallbackWrapper {
    public final ChatPresenter.MessageListHolder holder;

    public LoadNewMessagesCallback(ChatPresenter.MessageListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int code, Object result, Throwable throwable) {
        List messages = (List) result;
        // Anything other than status 200 with no exception stops the chain, so no newer page is
        // loaded; the refresh is ended with paging left on.
        if (code == ResponseCode.RES_SUCCESS && throwable == null) {
            this.holder.handleResult(messages);
            // The direction is stored on the holder before the second query, which reads it back.
            this.holder.direction = QueryDirectionEnum.QUERY_NEW;
            AutoRefreshListView listView = this.holder.presenter.messageListView;
            // These settings put the list into end-loading mode before the newer-message query
            // runs.
            listView.loadState = 1;
            listView.refreshMode = AutoRefreshListView.Mode.END;
            // The second query fetches 20 newer messages from the anchor, then
            // AnchorScrollCallback merges them and scrolls.
            AVChatHelper.queryMessageList(this.holder.getAnchorMessage(), this.holder.direction, 20, true)
                    .setCallback(new AnchorScrollCallback(this));
        } else {
            this.holder.presenter.messageListView.onRefreshEnd(0, 0);
        }
    }
}
