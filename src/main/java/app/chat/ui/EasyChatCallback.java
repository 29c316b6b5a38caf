/*
 * Holds a chat activity for the recent-contacts adapter's item-click callback; the class declares
 * no methods of its own.
 */
package app.chat.ui;

import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;

public final class EasyChatCallback implements EasyChatRecentAdapter.ItemClickListener {
    public final CCMEasyChatActivity activity;

    public EasyChatCallback(CCMEasyChatActivity activity) {
        this.activity = activity;
    }
}
