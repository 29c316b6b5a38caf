/*
 * Pull-to-refresh for the message list: clears emptyShown, resets page to 1 and reloads likes.
 */
package app.fensaria;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaMsgActivity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class MsgRefreshListener implements OnRefreshListener {
    public final CCMFensaRiaMsgActivity activity;

    public MsgRefreshListener(CCMFensaRiaMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.emptyShown = false;
        // Both fields are reset before loadLikes runs, so the reload starts from the first page.
        activity.page = 1;
        activity.loadLikes(false);
    }
}
