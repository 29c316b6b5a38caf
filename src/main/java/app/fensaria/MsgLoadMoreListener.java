/*
 * Load-more paging for the message list: each call advances the activity's page by one and reloads
 * likes.
 */
package app.fensaria;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaMsgActivity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class MsgLoadMoreListener implements OnLoadMoreListener {
    public final CCMFensaRiaMsgActivity activity;


    public MsgLoadMoreListener(CCMFensaRiaMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Incremented before loadLikes runs, so the next page is requested.
        activity.page += 1;
        activity.loadLikes(false);
    }
}
