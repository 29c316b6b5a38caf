/*
 * On true, posts one delayed job on the list's handler. The job reads the recent contacts when it
 * runs, not when the event came in, and passes them to RecentListUpdateTask.
 */
package app.contacts.ui;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;

import app.chat.recent.ContactRepository;
import io.reactivex.functions.Consumer;

/**
 * Channel 2013: on true the list shows the current recent contacts 500 ms later, on the main thread,
 * so a burst of changes is shown once; the header's unread counts are refreshed with it.
 */
public final class DelayedRefreshConsumer implements Consumer<Boolean> {
    public final ContactList list;

    public DelayedRefreshConsumer(ContactList list) {
        this.list = list;
    }

    @Override
    public void accept(Boolean refresh) {
        // Null or false schedules nothing.
        if (!Boolean.TRUE.equals(refresh)) {
            return;
        }
        list.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The update task runs inline on the handler's thread; it is not posted again.
                new RecentListUpdateTask(list, ContactRepository.Companion.getInstance().getRecentList()).run();
                list.headerView.updateStrangeUnread();
                list.headerView.updateSysUnread();
            }
        }, 500L);
    }
}
