/*
 * Refreshes the presenter's message list when user info changes; in one-to-one sessions, it does
 * so only when the change matters to the chat.
 */
package app.chat.p2p;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.util.text2.AccountChecker;

import java.util.List;

public final class UserInfoChangeObserver implements UserInfoObserver {

    public final ChatPresenter presenter;

    @Override
    public final void onUserInfoChanged(List infoList) {
        List list = infoList;
        ChatPresenter presenter = this.presenter;
        Container container = presenter.container;
        // In P2P sessions, a refresh happens only if the changed accounts include the chat partner
        // or AccountChecker.expected; other changes are ignored.
        if (container.sessionType == SessionTypeEnum.P2P) {
            if (list.contains(container.account) || list.contains(AccountChecker.expected)) {
                presenter.notifyAdapterChanged();
                return;
            }
            return;
        }
        // For any other session type, every user info change triggers a refresh.
        presenter.notifyAdapterChanged();
    }

    public UserInfoChangeObserver(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
