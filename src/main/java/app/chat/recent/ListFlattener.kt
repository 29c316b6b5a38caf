/*
 * Each buffer element should be a list of contacts; any other element, and any non-RecentContact
 * inside a list, is skipped without error. Duplicates are kept: buffers [[a], [a, b]] give [a, a,
 * b].
 */
package app.chat.recent

import com.netease.nimlib.sdk.msg.model.RecentContact
import io.reactivex.functions.Function

/**
 * Joins the lists collected in one buffer of the contact stream into one list, in emission order.
 */
internal class ListFlattener : Function<List<*>, List<RecentContact>> {
    override fun apply(buffer: List<*>): List<RecentContact> {
        val result = ArrayList<RecentContact>()
        for (item in buffer) {
            if (item is List<*>) {
                for (contact in item) {
                    if (contact is RecentContact) {
                        result.add(contact)
                    }
                }
            }
        }
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = ListFlattener()
    }
}
