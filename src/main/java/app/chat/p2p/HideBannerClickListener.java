/*
 * Hides the presenter's remove-and-cancel bar, resets the shared ImMessageCache.loaded flag and
 * asks the presenter to refresh its message list.
 */
package app.chat.p2p;

import android.view.View;

import app.message.ImMessageCache;

public final class HideBannerClickListener implements View.OnClickListener {

    public final ChatPresenter presenter;

    @Override
    public final void onClick(View view) {
        ChatPresenter presenter = this.presenter;
        presenter.removeAndCancelBar.setVisibility(View.GONE);
        // This static flag is shared by all users of ImMessageCache, not only this presenter.
        ImMessageCache.loaded = false;
        presenter.notifyAdapterChanged();
    }

    public HideBannerClickListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
