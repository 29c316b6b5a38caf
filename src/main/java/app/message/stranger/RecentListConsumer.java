/*
 * Receives each published recent-contact list and shows it in the stranger adapter.
 */
package app.message.stranger;

import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class RecentListConsumer implements Consumer {
    public final CCMIMStrangerActivity activity;

    @Override public final void accept(Object value) {
        CCMIMStrangerActivity activity = this.activity;
        List recentContacts = (List) value;
        activity.strangerAdapter.setData(recentContacts);
        // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only when the list has no
        // entries.
        activity.emptyView.setVisibility(recentContacts.isEmpty() ? 0 : 8);
    }

    public RecentListConsumer(CCMIMStrangerActivity activity) {
        this.activity = activity;
    }
}
