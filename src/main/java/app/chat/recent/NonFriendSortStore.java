/*
 * Static holder laid out like ContactRepository: the single ContactListSubject is a static field
 * of RecentContactAccessor, and the two instance fields only give callers an object to reach it
 * through. The stored list is handed out without a copy, so a caller that edits it changes what
 * observers hold.
 */
package app.chat.recent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Store of the recent contacts who are not friends (the stranger conversations), sorted for the
 * stranger list. The list lives in {@link RecentContactAccessor#subject}; observers of the subject
 * see each list set into it.
 */
public final class NonFriendSortStore {

    public static final NonFriendSortStore instance = new NonFriendSortStore();

    private NonFriendSortStore() {
    }

    /**
     * Holder of the current stranger list. The value is never null: until a list is set it is an
     * empty list.
     */
    public static final class ContactListSubject extends MutableLiveData<List<RecentContact>> {

        ContactListSubject() {
            // The empty start value gives getRecentContacts() a list to return before the first
            // post arrives.
            super(new ArrayList<RecentContact>());
        }

        @NonNull
        @Override
        public List<RecentContact> getValue() {
            List<RecentContact> value = super.getValue();
            // A null set into the subject reads back as a fresh empty list, which is not stored.
            return value != null ? value : new ArrayList<RecentContact>();
        }
    }

    public static final class RecentContactAccessor {

        public static final RecentContactAccessor instance = new RecentContactAccessor();

        /** The stranger list; set it to replace the list as a whole. */
        public static final ContactListSubject subject = new ContactListSubject();

        private RecentContactAccessor() {
        }

        /** The list as last set: the stored list itself, not a copy. */
        @NonNull
        public List<RecentContact> getRecentContacts() {
            return subject.getValue();
        }
    }
}
