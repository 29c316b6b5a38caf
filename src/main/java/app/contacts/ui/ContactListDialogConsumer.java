/*
 * Makes the list's clear-chat dialog the first time it is needed, stores it back on the list, and
 * then shows it.
 */
package app.contacts.ui;

import android.text.TextUtils;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;

import app.dialog.ClearChatDialog;
import io.reactivex.functions.Consumer;

/**
 * Channel 2009: any non-empty text opens the clear-chat dialog over the list; the dialog is made
 * once and reused.
 */
public final class ContactListDialogConsumer implements Consumer<String> {
    public final ContactList list;

    public ContactListDialogConsumer(ContactList list) {
        this.list = list;
    }

    @Override
    public void accept(String text) {
        // TextUtils.isEmpty is true for both null and empty, so neither opens the dialog.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (list.clearChatDialog == null) {
            list.clearChatDialog = new ClearChatDialog(list.getContext());
        }
        list.clearChatDialog.show();
    }
}
