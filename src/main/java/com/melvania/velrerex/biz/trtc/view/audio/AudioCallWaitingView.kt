/*
 * Builds the waiting screen of a voice call from view_audio_call_waiting, with a blurred cover, a
 * rounded avatar, the peer's name, a status line and the bottom hang-up and accept controls. The
 * owner fills the peer through showUserInfo or setSessionId and picks the caller or callee layout
 * with setCallerMode. setRecharge then fills the price or tariff tips for that same role. Clicks
 * go out through callWaitingListener: hang-up at once, and accept only after the microphone
 * permission request succeeds.
 */
package com.melvania.velrerex.biz.trtc.view.audio

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.imageview.RoundedImageView
import com.melvania.velrerex.bean.UserTipsResponse
import com.melvania.velrerex.biz.p2p.richtext.SimpleRichTextView
import app.call.listener.CallCancelListener
import app.call.util.avatarUrl
import app.call.util.displayName
import app.callinfo.CallInitParam
import app.core.async.DebouncedClickListener
import app.state.SessionState
import app.ui.permission.PermissionCallback
import app.ui.permission.PermissionHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util.ToastUtil
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 语音聊天-呼叫等待界面
 */
class AudioCallWaitingView : ConstraintLayout {

    /**
     * Receives the hang-up and accept events; while it is null, a hang-up click does nothing and
     * an accept click still asks for the permission but reports nothing.
     */
    var callWaitingListener: CallCancelListener? = null

    /**
     * Each view is looked up on first use, which comes after the constructor has inflated the
     * layout; the !! turns a missing id into an exception instead of a silent null.
     */
    private val coverView by lazy { findViewById<ImageView>(R.id.call_waiting_audio_cover)!! }
    private val audioHeadView by lazy { findViewById<RoundedImageView>(R.id.call_waiting_audio_head)!! }
    private val audioNameView by lazy { findViewById<TextView>(R.id.call_waiting_audio_name)!! }
    private val audioTipView by lazy { findViewById<TextView>(R.id.call_waiting_audio_tip)!! }
    private val hangupTipView by lazy { findViewById<TextView>(R.id.call_waiting_bottom_hangup_coin_tip)!! }
    private val hangupIconView by lazy { findViewById<ImageView>(R.id.call_waiting_bottom_hangup_icon)!! }
    private val acceptFrame by lazy { findViewById<View>(R.id.call_waiting_bottom_accept)!! }
    private val acceptFreeTipView by lazy { findViewById<TextView>(R.id.call_waiting_bottom_accept_coin_tips_free)!! }
    private val acceptTipView by lazy { findViewById<SimpleRichTextView>(R.id.call_waiting_bottom_accept_coin_tips)!! }
    private val acceptIconView by lazy { findViewById<ImageView>(R.id.call_waiting_bottom_accept_icon)!! }
    private val acceptTextView by lazy { findViewById<TextView>(R.id.call_waiting_bottom_accept_text)!! }
    /**
     * Last URL handed to setAvatar; both image loads below read it, and it lets repeated calls be
     * skipped.
     */
    private var avatarUrl: String? = ""

    private fun setAvatar(url: String?) {
        // A URL equal to the stored one, including the field's starting value, returns early so
        // neither image is reloaded; a null URL after a non-null one still goes through.
        if (avatarUrl == url) {
            return
        }
        avatarUrl = url
        // The cover gets a center-cropped, blurred copy of the avatar with the loading drawable as
        // placeholder, applied as the default options of this request chain.
        val modelTransform = RequestOptions()
                .centerCrop()
                .transform(CenterCrop(), BlurTransformation(25))
                .placeholder(R.drawable.room_loading)
        ToastUtil
                .glideWith(context)
                .applyDefaultRequestOptions(modelTransform)
                .asDrawable()
                .load(url)
                .into(coverView)
        // The head view loads the same URL again without blur, with rounded corners, the loading
        // drawable as both placeholder and error image, and both source and transformed data
        // cached on disk.
        ToastUtil
                .glideWith(context)
                .load(avatarUrl)
                .error(R.drawable.room_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.room_loading)
                .transform(RoundedCorners(25),true)
                .into(audioHeadView)
    }

    private fun setDisplayName(name: String?) {
        // A null name keeps the previous text instead of clearing it.
        if (name == null) {
            return
        }
        audioNameView.text = name
    }

    /**
     * 显示用户信息
     */
    fun showUserInfo(userInfo: UserTipsResponse.UserTipsInfo) {
        setAvatar(userInfo.appface)
        setDisplayName(userInfo.nickname)
    }

    /**
     * 是否是主叫, 显示样式有区别
     */
    fun setCallerMode(isCaller: Boolean) {
        // Caller: the status line says it is waiting and the accept frame is removed from layout,
        // leaving only hang-up. Callee: the frame is shown and its icon and label are set; the
        // constructor starts in this mode.
        if (isCaller) {
            audioTipView.text = "等待对方接听…"
            acceptFrame.visibility = View.GONE
        } else {
            audioTipView.text = "邀请与你语音聊天"
            acceptFrame.visibility = View.VISIBLE
            acceptIconView.setImageResource(R.drawable.chat_voice_recept)
            acceptTextView.text = "接听"
        }
    }

    /**
     * 设置资费信息
     */
    fun setRecharge(initParam: CallInitParam) {
        val tips = initParam.segments
        val hasTips = (tips?.isEmpty() == false)
        val isMan = SessionState.getInstance().isManUser

        // Only the controls of the given role are touched: the caller gets the price text under
        // hang-up, the callee gets tariff segments on the accept side, and the other side keeps
        // whatever it had.
        if (initParam.isCaller) {
            // Example: an empty priceTxt hides the hang-up tip; any other text is shown as it is.
            if (initParam.priceTxt.isEmpty()) {
                hangupTipView.visibility = View.GONE
            } else {
                hangupTipView.text = initParam.priceTxt
                hangupTipView.visibility = View.VISIBLE
            }

        } else {
            // Null or empty segments hide the rich-text tip and leave the free-tip label as it
            // was; otherwise the segments are rendered and the free-tip label is hidden.
            if (tips.isNullOrEmpty()) {
                acceptTipView.visibility = View.GONE
            } else {
                acceptTipView.setTipSegments(tips)
                acceptTipView.visibility = View.VISIBLE

                SessionState.getInstance().isManUser
                acceptFreeTipView.visibility = View.GONE
            }
        }
    }

    fun setSessionId(sessionId: String) {
        // Avatar URL and name are derived from the session id through the imported extensions; a
        // null name leaves the old one on screen.
        setAvatar(sessionId.avatarUrl())
        setDisplayName(sessionId.displayName())
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With attachToRoot true this view becomes the parent of the layout, and this must happen
        // before any lazy view is touched.
        LayoutInflater.from(context).inflate(R.layout.view_audio_call_waiting, this, true)

        // 默认为接听模式
        setCallerMode(false)

        // Hang-up goes straight to the listener, with no permission step.
        hangupIconView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                callWaitingListener?.onCancel()
            }
        })
        acceptIconView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Accept first requests RECORD_AUDIO; only onSuccess is overridden, so onDone
                // fires only when the request reports success.
                PermissionHelper.request(object : PermissionCallback() {
                    override fun onSuccess() {
                        callWaitingListener?.onDone()
                    }
                }, Manifest.permission.RECORD_AUDIO)
            }
        })
    }
}
