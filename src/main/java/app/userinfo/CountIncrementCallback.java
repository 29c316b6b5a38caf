package app.userinfo;

/**
 * 页数+1 后加载
 */
public final class CountIncrementCallback implements e.r.b.h.c_2 {
    public final FensaRiaListFragment owner;

    public CountIncrementCallback(FensaRiaListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a() {
        FensaRiaListFragment fragment = this.owner;
        // Advances the page before loading so the request asks for the next page.
        fragment.page++;
        fragment.loadFeed();
    }
}
