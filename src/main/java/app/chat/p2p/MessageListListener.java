/*
 * Holds the presenter for message list callbacks; it only stores the presenter it is given.
 */
package app.chat.p2p;

import com.melvania.velrerex.biz.p2p.view.MessageListView;

public final class MessageListListener implements MessageListView.Listener {

    public final ChatPresenter presenter;

    public MessageListListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
