/*
 * Runnable that scrolls the presenter's message list to its bottom through AVChatHelper, reading
 * the list view when it runs.
 */
package app.chat.p2p;

import app.avchat.AVChatHelper;

public final class ListRefreshTask implements Runnable {
    public final ChatPresenter controller;

    public ListRefreshTask(ChatPresenter ui) {
        this.controller = ui;
    }

    @Override
    public final void run() {
        AVChatHelper.scrollToBottom(this.controller.messageListView);
    }
}
