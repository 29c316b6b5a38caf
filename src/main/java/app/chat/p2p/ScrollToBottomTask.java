/*
 * Holds the presenter and reads its messageListView only when run, so the list scrolled is the one
 * current at run time, not one captured when the task was posted.
 */
package app.chat.p2p;

import app.avchat.AVChatHelper;

/**
 * Scrolls the chat list to its last message; posted with a delay so a layout change in progress
 * (the input panel opening) has finished first.
 */
public final class ScrollToBottomTask implements Runnable {
    public final ChatPresenter presenter;

    public ScrollToBottomTask(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        AVChatHelper.scrollToBottom(presenter.messageListView);
    }
}
