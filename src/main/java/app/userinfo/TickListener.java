/*
 * Paging callback for FensaRiaFragment: each load-more event advances pageIndex by one before
 * loadFensaRiaList runs, so that call sees the next page number.
 */
package app.userinfo;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public final class TickListener implements OnLoadMoreListener {
    public final FensaRiaFragment viewModel;

    public TickListener(FensaRiaFragment fensaRiaFragment) {
        this.viewModel = fensaRiaFragment;
    }

    @Override // com.github.jdsjlzx.interfaces.OnLoadMoreListener
    public final void onLoadMore() {
        FensaRiaFragment fensaRiaFragment = this.viewModel;
        fensaRiaFragment.pageIndex++;
        fensaRiaFragment.loadFensaRiaList();
    }
}
