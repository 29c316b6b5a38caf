/*
 * Sorts a copy, so the list passed in is never reordered. sortWith is stable, so contacts the
 * comparator ranks equal keep their input order.
 */
package app.chat.recent

import com.netease.nimlib.sdk.msg.model.RecentContact
import io.reactivex.functions.Function

/**
 * Sorts the whole recent-contact list for display: pinned, then system friends, then unread, each
 * newest first (see RecentContactComparator).
 */
internal class RecentContactsMapper : Function<List<RecentContact>, List<RecentContact>> {
    override fun apply(contacts: List<RecentContact>): List<RecentContact> {
        val sorted = ArrayList(contacts)
        sorted.sortWith(RecentContactComparator())
        return sorted
    }

    companion object {
        @JvmField
        val instance = RecentContactsMapper()
    }
}
