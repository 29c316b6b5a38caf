/*
 * Shows one header row at the top of a RecyclerView with a stranger entry, an official entry, a
 * friends entry and, when the session is not marked isMan, a chat-people entry. onCreateViewHolder
 * inflates the given layout. onBindViewHolder finds the views, wires each entry's clicks to a
 * launcher that starts a screen, and refreshes both unread badges. Callers set strangeUnreadCount
 * before calling updateStrangeUnread, while updateSysUnread reads its total from UnreadCounter.
 * Both post a runnable to the badge view, so the text is set on that view's UI thread.
 */
package app.chat.recent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ActivityStack
import app.state.SessionState
import app.unread.cache.UnreadCounter
import com.jakewharton.rxbinding3.view.clicks
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.contact.CCMFollowAndFansListActivity
import com.melvania.velrerex.biz.easy.CCMEasyChatActivity
import com.melvania.velrerex.msg.activity.CCMIMFansMessageListActivity
import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class StrangerHeaderAdapter(private val context: Context, private val layoutId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerView: View? = null
    /**
     * The badge views stay null until the first bind; until then the update methods post nothing
     * and do nothing.
     */
    private var strangeUnreadTv: TextView? = null
    /**
     * lateinit: reading this before onBindViewHolder has run throws.
     */
    lateinit var strangeHeadTv: TextView
    var sysUnreadTv: TextView? = null

    private var notifyPermissionCloseIv : ImageView? = null
    private var notifyPermissionRl: RelativeLayout? = null
    lateinit var strangeHeadIv: ImageView

    private var notifyPermissionOpenTv: TextView? = null
    /**
     * Copied from UnreadCounter in updateSysUnread and read later by SysUnreadUpdater.
     */
    private var sysUnreadCount = 0
    /**
     * Set by the caller; updateStrangeUnread only shows the current value and does not fetch it.
     */
    var strangeUnreadCount = 0

    fun updateStrangeUnread() {
        // 生成调用栈字符串，结果未使用
        Log.getStackTraceString(Throwable(""))
        // View.post queues the update on the view's UI thread, so this method can be called from
        // any thread.
        strangeUnreadTv?.post(StrangeUnreadUpdater(this))
    }

    fun updateSysUnread() {
        // The count is read when this method is called but shown only when the posted runnable
        // runs.
        sysUnreadCount = UnreadCounter.getInstance().unreadTotal
        Log.getStackTraceString(Throwable(""))
        sysUnreadTv?.post(SysUnreadUpdater(this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Every bind reassigns all view fields, so they always point at the header bound most
        // recently.
        val v: View = (holder as HeaderViewHolder).header
        // 直接找控件
        this.notifyPermissionRl = v.findViewById(R.id.notify_permission_rl)
        this.notifyPermissionCloseIv = v.findViewById(R.id.notify_permission_close_iv)
        this.notifyPermissionOpenTv = v.findViewById(R.id.notify_permission_open_tv)

        // The !! makes a layout without this id fail at bind time rather than at a later use.
        this.strangeHeadTv = v.findViewById<TextView>(R.id.strangeHeadTv)!!
        this.strangeUnreadTv = v.findViewById(R.id.strangeUnreadTv)
        this.sysUnreadTv = v.findViewById(R.id.sysUnreadTv)
        this.strangeHeadIv = v.findViewById<ImageView>(R.id.strangeHeadIv)!!

        val unit = TimeUnit.SECONDS
        // RxJava's placeholder callbacks fill the error, complete and subscribe slots that these
        // click streams do not handle.
        val onError = Functions.ON_ERROR_MISSING
        val onComplete = Functions.EMPTY_ACTION
        val onSubscribe = Functions.emptyConsumer<Any>()

        // throttleFirst(1, SECONDS) limits each click stream to one second, so a quick double tap does not
        // open the screen twice.
        var provider = v.findViewById<RelativeLayout>(R.id.strangeRl)!!.clicks().throttleFirst(1, unit)
        provider.subscribe(StrangerListLauncher(this), onError, onComplete, onSubscribe)

        provider = v.findViewById<RelativeLayout>(R.id.officialRl)!!.clicks().throttleFirst(1, unit)
        // This entry uses one shared opener that starts its screen from the top activity rather
        // than from the adapter's context.
        provider.subscribe(SystemNotifyOpener.instance, onError, onComplete, onSubscribe)

        // isMan picks the branch below: when true, the stranger entry gets im_stranger_girl and
        // the chat-people row is hidden; otherwise it gets im_stranger_boy and the row's clicks
        // open CCMEasyChatActivity.
        val isMan = SessionState.getInstance().isMan
        provider = v.findViewById<RelativeLayout>(R.id.rl_friends)!!.clicks().throttleFirst(1, unit)
        provider.subscribe(FollowFansLauncher(this), onError, onComplete, onSubscribe)

        // 陌生人
        if (isMan) {
            strangeHeadTv.text = "新的朋友"
            strangeHeadIv.setImageResource(R.drawable.im_stranger_girl)
            // The row is hidden and no click stream is attached to it.
            v.findViewById<View>(R.id.rl_chat_people)!!.visibility = View.GONE
        } else {
            strangeHeadTv.text = "新的朋友"
            strangeHeadIv.setImageResource(R.drawable.im_stranger_boy)

            provider = v.findViewById<RelativeLayout>(R.id.rl_chat_people)!!.clicks().throttleFirst(1, unit)
            provider.subscribe(EasyChatLauncher(this), onError, onComplete, onSubscribe)
        }
        // 刷新数量
        updateSysUnread()
        // The badges are refreshed last because the updaters read the view fields that were just
        // assigned.
        updateStrangeUnread()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the view itself, while parent still
        // supplies the layout params.
        val inflate = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false)
        this.headerView = inflate
        return HeaderViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        // Always exactly one item, the header.
        return 1
    }

    private inner class HeaderViewHolder internal constructor(internal val header: View) : RecyclerView.ViewHolder(header)

    /** Shows the stranger unread count on the header: hidden at 0, "99+" above 99. */
    private class StrangeUnreadUpdater(private val adapter: StrangerHeaderAdapter) : Runnable {
        override fun run() {
            // The count is read when the runnable runs, so a change to strangeUnreadCount made
            // before then is the value shown.
            adapter.strangeUnreadTv?.let { showUnread(it, adapter.strangeUnreadCount) }
        }
    }

    /** Shows the system-message unread count taken by updateSysUnread, the same way. */
    private class SysUnreadUpdater(private val adapter: StrangerHeaderAdapter) : Runnable {
        override fun run() {
            adapter.sysUnreadTv?.let { showUnread(it, adapter.sysUnreadCount) }
        }
    }

    /** Opens the list of stranger conversations. */
    private class StrangerListLauncher(private val adapter: StrangerHeaderAdapter) : Consumer<Unit> {
        override fun accept(t: Unit) {
            // wrap adds FLAG_ACTIVITY_NEW_TASK when the adapter was built with a context that is
            // not an activity.
            adapter.context.startActivity(wrap(adapter.context, Intent(adapter.context, CCMIMStrangerActivity::class.java)))
        }
    }

    /** Opens the official system messages; the screen is started from the activity on top. */
    private class SystemNotifyOpener : Consumer<Unit> {
        override fun accept(t: Unit) {
            // Returns without doing anything when no activity is on the stack.
            val activity = ActivityStack.getInstance().top() ?: return
            activity.startActivity(Intent(activity, CCMIMFansMessageListActivity::class.java))
        }

        companion object {
            /**
             * A single instance is reused on every bind because the opener holds no fields.
             */
            val instance = SystemNotifyOpener()
        }
    }

    /** Opens the follow and fans lists. */
    private class FollowFansLauncher(private val adapter: StrangerHeaderAdapter) : Consumer<Unit> {
        override fun accept(t: Unit) {
            adapter.context.startActivity(wrap(adapter.context, Intent(adapter.context, CCMFollowAndFansListActivity::class.java)))
        }
    }

    /** Opens the quick-chat screen. */
    private class EasyChatLauncher(private val adapter: StrangerHeaderAdapter) : Consumer<Unit> {
        override fun accept(t: Unit) {
            adapter.context.startActivity(wrap(adapter.context, Intent(adapter.context, CCMEasyChatActivity::class.java)))
        }
    }

    companion object {

        const val viewType = 0

        private fun showUnread(view: TextView, count: Int) {
            if (count > 0) {
                view.visibility = View.VISIBLE
                // Example: 5 shows "5", 99 shows "99", 100 shows "99+"; a count of 0 or below
                // hides the badge.
                view.text = if (count > 99) "99+" else count.toString()
            } else {
                view.visibility = View.GONE
            }
        }

        /** A context that is not an activity needs a new task to start a screen. */
        private fun wrap(context: Context, intent: Intent): Intent {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The same intent is changed in place and returned so the call can be nested inside
            // startActivity.
            return intent
        }
    }
}// end of class StrangerHeaderAdapter
