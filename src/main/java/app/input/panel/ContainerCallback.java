/*
 * An observer tied to one session's love-ticket entry. It copies each non-empty text it receives
 * onto that entry's ticket title.
 */
package app.input.panel;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

/**
 * Observes the love-ticket text of the chat session {@link #account}: a non-empty text becomes the
 * title of the session's love-ticket entry; the empty text the entry clears the store with on
 * binding changes nothing.
 */
public class ContainerCallback implements Observer<String> {

    /** Account of the chat session the entry belongs to. */
    public final String account;

    public final LoveTicketPanelItem item;

    public ContainerCallback(String account, LoveTicketPanelItem item) {
        this.account = account;
        this.item = item;
    }

    @Override
    public void onChanged(String text) {
        // Skips empty text and an entry that has no ticket, so nothing is written until a ticket
        // exists.
        if (TextUtils.isEmpty(text) || item.getTicket() == null) {
            return;
        }
        item.getTicket().title = text;
    }
}
