/*
 * Sorts recent contacts by priority from 1 to 4, and within the same priority puts the newest time
 * first.
 */
package app.chat.recent

import com.netease.nimlib.sdk.msg.model.RecentContact
import java.util.Comparator

//最近联系人排序
class RecentContactComparator : Comparator<RecentContact> {
    override fun compare(o1: RecentContact, o2: RecentContact): Int {
        val leftPriority = priorityOf(o1)
        val rightPriority = priorityOf(o2)

        // Priorities lie between 1 and 4, so the subtraction cannot overflow; a lower number sorts
        // first.
        if (leftPriority != rightPriority) return leftPriority - rightPriority

        // priority相同，按照时间排序
        val deltaTime = o1.time - o2.time

        // Example: times 200 and 100 give a delta of 100, so the result is -1 and the 200 entry
        // comes first; returning a sign avoids truncating a Long to Int.
        return if (deltaTime == 0L) 0 else if (deltaTime > 0)
            -1
        else
            1
    }

    //优先级 ： 置顶 >特殊联系人 > 如果有未读 = 有未读消息的人放在前面 ，如果没有未读 = 无其他人 。
    fun priorityOf(o: RecentContact): Int {
        if (RecentContactUtils.isRecentUp(o)) {
            return 1
        } else if (RecentContactUtils.isSpecialContact(o)) {
            return 2
        } else if (o.unreadCount > 0) {
            return 3
        } else {
            return 4
        }
    }

    companion object {
        @JvmField
        val INSTANCE = RecentContactComparator()
    }
}
