/*
 * Refreshes the presenter's message list and then its banner, as a Runnable that can be posted to
 * run later.
 */
package app.chat.p2p;

public final class RefreshAdapterRunnable implements Runnable {

    public final ChatPresenter presenter;

    @Override
    public final void run() {
        ChatPresenter presenter = this.presenter;
        presenter.adapter.notifyDataSetChanged();
        // The banner refresh runs after the adapter has been told its data changed.
        presenter.refreshBanner();
    }

    public RefreshAdapterRunnable(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
