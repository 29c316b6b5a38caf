/*
 * Input-panel action for love tickets: it shows a red dot while the ticket notice is unread, and a
 * tap clears that dot in three places (saved preferences, the shared LoveTicketStore LiveData and
 * the tapped view) before asking the session's module proxy to start the ticket flow. When the
 * container is set, it also subscribes a ContainerCallback to the store's ticket text, using the
 * hosting BaseActivity as lifecycle owner.
 */
package app.input.panel

import android.content.Context
import android.view.View
import android.widget.AdapterView
import app.support.PrefsStore
import app.ui.loveticket.LoveTicketStore
import com.commonLib.ContextApplication
import com.melvania.velrerex.MainApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.netease.nim.uikit.bean.EnergyQMDBean
import com.netease.nim.uikit.business.session.module.Container
import com.netease.nim.uikit.business.session.module.ModuleProxy

/**
 * 爱心券功能输入板
 */
class LoveTicketPanelItem(
    val ticket: EnergyQMDBean.BtnLoveHelpTicket,
    noReadNotify: Boolean
) : BaseInputAction(R.drawable.chat_love_ticket, R.string.input_panel_love_ticket) {

    /**
     * The dot's first state comes only from the constructor flag; afterwards only a click turns it
     * off.
     */
    init {
        this.showRedPoint = noReadNotify
    }

    override fun onClick(parent: AdapterView<*>?, v: View?) {
        // 记录爱心券红点已读
        val context: Context = ContextApplication.appContext ?: MainApplication.instance
        // Writing false under "love_ticket" in "file_settings" records the notice as read, so
        // later panels are not built with the dot.
        val editor = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit()
        editor.putBoolean("love_ticket", false)
        PrefsStore.EditorCompat.apply(editor)
        LoveTicketStore.enabledLiveData.setValue(false)
        showRedPoint = false
        // The dot is hidden on the tapped view directly; if v is null only the field and stored
        // flag change.
        val redPoint = v?.findViewById<View>(R.id.red_point)
        redPoint?.visibility = View.GONE
        (container?.proxy?.get() as ModuleProxy)
            .startLoveTicket(ticket)
    }

    override fun setContainer(container: Container?) {
        this.container = container
        val activityRef = container?.activity
        val baseActivity = if (activityRef?.get() is BaseActivity) activityRef
            .get() as BaseActivity else null

        // Nothing is observed unless the container has an account and its activity is a
        // BaseActivity; inside apply, this is the account handed to ContainerCallback.
        container?.account?.apply {
            baseActivity?.also { context ->
                LoveTicketStore.ticketTextLiveData.setValue("")
                LoveTicketStore.ticketTextLiveData.observe(
                    context, ContainerCallback(this, this@LoveTicketPanelItem)
                )
            }
        }
    }
}
