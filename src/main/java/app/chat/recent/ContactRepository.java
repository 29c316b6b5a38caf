/*
 * Static holder: one ContactListSubject lives in ContactAccessor, and the Companion singleton only
 * hands it out, so every caller of getInstance() shares the same LiveData. The private
 * constructors keep anyone else from creating the holders.
 */
package app.chat.recent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Store of the friends' recent contacts (the conversation list), the counterpart of
 * NonFriendSortStore. The list lives in {@link ContactAccessor#subject}; the contact list screen
 * observes it through Companion.getInstance().
 */
public final class ContactRepository {

    public static final Companion Companion = new Companion();

    private ContactRepository() {
    }

    /** Holder of the current list. The value is never null: until a list is set it is empty. */
    public static final class ContactListSubject extends MutableLiveData<List<RecentContact>> {

        ContactListSubject() {
            // Starting with an empty list gives the first observer a value at once, without
            // waiting for a post.
            super(new ArrayList<RecentContact>());
        }

        @NonNull
        @Override
        public List<RecentContact> getValue() {
            List<RecentContact> value = super.getValue();
            // The stored value can still be null after a null is set or posted. A fresh empty list
            // is returned then; it is not stored, so adding to it changes nothing.
            return value != null ? value : new ArrayList<RecentContact>();
        }

        /** The list as last set. */
        @NonNull
        public List<RecentContact> getRecentList() {
            return getValue();
        }
    }

    public static final class ContactAccessor {

        /** The friends' list; set it to replace the list as a whole. */
        public static final ContactListSubject subject = new ContactListSubject();

        private ContactAccessor() {
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /** The observable list. */
        public ContactListSubject getInstance() {
            return ContactAccessor.subject;
        }
    }
}
