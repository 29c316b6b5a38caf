package app.chat.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What a recent-contacts list does with its rows: a tap opens the contact, a long press may show
 * the row's menu.
 */
public interface RecentContactActionListener {

    /** The row of the contact was tapped. */
    void onContactClick(RecentContact contact);

    /** The row was long-pressed; true when the press was handled (a menu shown). */
    boolean onContactLongClick(RecentContact contact);
}
