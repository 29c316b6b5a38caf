package app.fensaria;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;

import e.r.b.h.c_2;

/**
 * Load-more hook for the list activity: each call asks for the next page.
 */
public final class CommentListLoadListener implements c_2 {
    public final CCMFensaRiaListActivity activity;

    public CommentListLoadListener(CCMFensaRiaListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a() {
        CCMFensaRiaListActivity activity = this.activity;
        // The page is advanced before loading, so loadDynamics sees the new page number.
        activity.page = activity.page + 1;
        // false here asks for a non-refresh load.
        activity.loadDynamics(false);
    }
}
