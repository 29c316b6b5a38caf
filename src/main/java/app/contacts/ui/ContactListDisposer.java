/*
 * Ends the list's five subscription fields one by one. Each goes through a helper that skips nulls
 * and subscriptions that have already ended.
 */
package app.contacts.ui;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Channel 2012: true ends all of the list's event subscriptions, so a list that is going away no
 * longer reacts to events.
 */
public final class ContactListDisposer implements Consumer<Boolean> {
    public final ContactList list;

    public ContactListDisposer(ContactList list) {
        this.list = list;
    }

    @Override
    public void accept(Boolean dispose) {
        // Null or false leaves the subscriptions alone; equals avoids unboxing a null.
        if (!Boolean.TRUE.equals(dispose)) {
            return;
        }
        disposeOf(list.refreshSubscription);
        disposeOf(list.boolEventSubscription);
        disposeOf(list.boolEventSubscriptionB);
        disposeOf(list.stringEventSubscription);
        disposeOf(list.countSubscription);
    }

    private static void disposeOf(Disposable disposable) {
        // A null field is a subscription that was never made; one that is already disposed is
        // skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
