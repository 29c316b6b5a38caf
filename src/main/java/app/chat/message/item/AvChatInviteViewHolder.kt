/*
 * Renders a chat invite message with a countdown, switches it to its expired look when time runs
 * out, and starts an audio call when the button is tapped. bindView reads the deadline stored for
 * the message uuid in the adapter's shared timeouts map. With time left, it shows the before
 * fields and arms a listener whose hooks drive tickRunnable once a second. At zero,
 * bindExpiredInvite shows the after fields and sets timedOut, which onClick uses to pick its
 * tracking label.
 */
package app.chat.message.item

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.attachment.AvChatInviteAttachment
import app.chat.p2p.ChatPresenter
import app.chat.p2p.MessageAdapter
import app.core.async.Analytics
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.p2p.view.AvChatTimeView
import com.netease.nimlib.sdk.avchat.constant.AVChatType

class AvChatInviteViewHolder : MessageViewHolder(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.nim_message_item_av_chat_invite
    }

    lateinit var titleView: TextView
    lateinit var timeView: AvChatTimeView
    lateinit var btnView: View
    lateinit var btnIconView: ImageView
    lateinit var btnContentView: TextView
    var remainingSeconds: Long = 0
    var timedOut = false

    override fun bindView() {
        val invite = message.attachment as AvChatInviteAttachment
        val timeouts = (adapter as MessageAdapter).selectionState.timeouts
        val timeout = message.uuid
        val storedTime = timeouts[timeout]
        // message is built but not logged
        "AVChatInviteAttachment isAvChatInviteTimeout get ${message.uuid}:${storedTime}"
        // The stored value is treated as an absolute deadline in milliseconds. With a deadline
        // 90,500 ms ahead, integer division by 1000 gives 90 seconds, shown as 01:30. A missing
        // entry becomes 0 and takes the expired path.
        val timeoutTime = storedTime ?: 0L
        var currentTimeMillis =
            if (timeoutTime > 0) (timeoutTime - System.currentTimeMillis()) / 1000 else 0L
        // An invite whose own timeout is 0 or less counts as expired even when a deadline is
        // stored. Its entry is removed and any running tick is cancelled before the expired view
        // is shown.
        if (currentTimeMillis <= 0 || invite.timeout <= 0) {
            timeouts.remove(message.uuid)
            timeView.onShowTimeListener?.onStop()
            timeView.onShowTimeListener = null
            bindExpiredInvite(invite)
            return
        }

        remainingSeconds = currentTimeMillis
        timeView.text = String.format(
            "%02d:%02d",
            remainingSeconds / 60,
            remainingSeconds % 60
        )
        // The listener's hooks post and cancel tickRunnable. The expired branch above calls onStop
        // and clears the listener, so a recycled view stops ticking.
        timeView.onShowTimeListener = object : AvChatTimeView.OnShowTimeListener {
            override fun onStart() {
                timeView.post(tickRunnable)
            }

            override fun onStop() {
                timeView.removeCallbacks(tickRunnable)
            }

        }
        titleView.text = invite.beforeContent
        btnContentView.text = invite.beforeBtnText
        if (TextUtils.isEmpty(invite.beforeIcon)) {
            btnIconView.visibility = View.GONE
        } else {
            btnIconView.visibility = View.VISIBLE
            ToastUtil.glideWith(context)
                .load(invite.beforeIcon)
                .into(btnIconView)
        }
        btnView.setBackgroundResource(R.drawable.shape_r14_ff5971)
        timedOut = false

    }

    val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            timeView.text = String.format(
                "%02d:%02d",
                remainingSeconds / 60,
                remainingSeconds % 60
            )
            // The value is shown before it is decremented. Starting from 2, the view shows 00:02,
            // then 00:01, and the expired view replaces it when the count hits 0, so 00:00 never
            // appears.
            remainingSeconds--
            if (remainingSeconds <= 0) {
                bindExpiredInvite(message.attachment as AvChatInviteAttachment)
            } else {
                timeView.postDelayed(this, 1000)
            }
        }
    }

    fun bindExpiredInvite(attachment: AvChatInviteAttachment) {
        timeView.setText(attachment.timeoutText ?: "邀请已过期")
        titleView.setText(attachment.afterContent)
        btnContentView.setText(attachment.afterBtnText)
        if (TextUtils.isEmpty(attachment.afterIcon)) {
            btnIconView.setVisibility(View.GONE)
        } else {
            btnIconView.setVisibility(View.VISIBLE)
            ToastUtil.glideWith(context)
                .load(attachment.afterIcon)
                .into(btnIconView)
        }
        btnView.setBackgroundResource(R.drawable.shape_r14_ff5971)
        timedOut = true
    }

    override fun findViews() {
        titleView = findViewById(R.id.av_chat_invite_title) as TextView
        timeView = findViewById(R.id.av_chat_invite_time) as AvChatTimeView
        btnView = findViewById(R.id.av_chat_invite_btn)
        btnIconView = findViewById(R.id.av_chat_invite_btn_icon) as ImageView
        btnContentView = findViewById(R.id.av_chat_invite_btn_content) as TextView
        btnView.setOnClickListener(this)
    }

    /**
     * Both states start an AUDIO call; only the tracking label differs, chosen from timedOut.
     * Nothing happens when the adapter has no session holder.
     */
    override fun onClick(v: View) {
        val extras =
            Analytics.buildVideoVerifyTrack(if (timedOut) "机器人超时视频通话" else "机器人邀请")
        val holder = (adapter as MessageAdapter).sessionHolder
        if (holder != null) {
            (holder as ChatPresenter.ChatAudioListener).startAudioVideoCall(
                AVChatType.AUDIO,
                extras
            )
        }
    }
}
