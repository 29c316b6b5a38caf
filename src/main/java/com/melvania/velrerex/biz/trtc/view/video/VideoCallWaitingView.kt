/*
 * Builds the waiting screen of a video call from a layout and fills it with the call's data.
 * setCallerMode switches between the caller's and the callee's controls, and setRecharge fills in
 * the price or the tip text for that side. showUserInfo or setSessionId load the partner's blurred
 * cover, rounded avatar and name. Taps go to callWaitingListener: hang-up reports cancel straight
 * away, and accept reports done only after the camera and microphone permissions are granted. With
 * no listener set, taps do nothing.
 */
package com.melvania.velrerex.biz.trtc.view.video

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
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
import app.ui.permission.PermissionCallback
import app.ui.permission.PermissionHelper
import app.util.ToastUtil
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The waiting screen of a video call, the video twin of AudioCallWaitingView: the caller waits
 * and can hang up, the callee can hang up or accept.
 */
class VideoCallWaitingView : ConstraintLayout {

    /**
     * Receives the results of both buttons; it may be set after construction because each tap
     * reads it again.
     */
    var callWaitingListener: CallCancelListener? = null

    /**
     * All views are looked up lazily, so the first access must come after the constructor has
     * inflated the layout.
     */
    private val coverView by lazy { findViewById<ImageView>(R.id.call_waiting_video_cover)!! }
    private val videoHeadView by lazy { findViewById<RoundedImageView>(R.id.call_waiting_video_head)!! }
    private val videoNameView by lazy { findViewById<TextView>(R.id.call_waiting_video_name)!! }
    private val videoTipView by lazy { findViewById<TextView>(R.id.call_waiting_video_tip)!! }
    private val hangupTipView by lazy { findViewById<TextView>(R.id.call_waiting_video_hangup_coin_tip)!! }
    private val hangupIconView by lazy { findViewById<ImageView>(R.id.call_waiting_video_hangup_icon)!! }
    private val acceptFrame by lazy { findViewById<View>(R.id.call_waiting_video_accept)!! }
    private val acceptTipView by lazy { findViewById<SimpleRichTextView>(R.id.call_waiting_video_accept_coin_tips)!! }
    private val acceptIconView by lazy { findViewById<ImageView>(R.id.call_waiting_video_accept_icon)!! }
    private val acceptTextView by lazy { findViewById<TextView>(R.id.call_waiting_video_accept_text)!! }

    /**
     * Starts as "" rather than null, so a first call with a null URL still loads the placeholders.
     */
    private var avatarUrl: String? = ""

    private fun setAvatar(url: String?) {
        // Skips reloading both images when the same URL is set again, for example when
        // showUserInfo and setSessionId name the same picture.
        if (avatarUrl == url) {
            return
        }
        avatarUrl = url
        // The cover is the same picture, centre-cropped and blurred with radius 25.
        val modelTransform = RequestOptions()
                .centerCrop()
                .transform(CenterCrop(), BlurTransformation(25))
                .placeholder(R.drawable.room_loading)
        // Loads url into the cover, with the blur options applied as the defaults of this request
        // manager.
        ToastUtil
                .glideWith(context)
                .applyDefaultRequestOptions(modelTransform)
                .asDrawable()
                .load(url)
                .into(coverView)
        // Reads avatarUrl, which equals url by now; the avatar gets 25 px rounded corners, is
        // cached on disk, and shows the loading drawable while it loads or when loading fails.
        ToastUtil
                .glideWith(context)
                .load(avatarUrl)
                .error(R.drawable.room_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.room_loading)
                .transform(RoundedCorners(25), true)
                .into(videoHeadView)
    }

    /**
     * A null name leaves the previous text in place.
     */
    private fun setDisplayName(name: String?) {
        if (name == null) {
            return
        }
        videoNameView.text = name
    }

    fun showUserInfo(userInfo: UserTipsResponse.UserTipsInfo) {
        setAvatar(userInfo.appface)
        setDisplayName(userInfo.nickname)
    }

    /**
     * Only the accept frame depends on the mode; the hang-up button stays for both sides.
     */
    fun setCallerMode(isCaller: Boolean) {
        if (isCaller) {
            videoTipView.text = "等待对方接听…"
            acceptFrame.visibility = View.GONE
        } else {
            // The callee also gets the accept icon and label set here, so the frame is complete
            // whichever mode was set before.
            videoTipView.text = "邀请与你视频聊天"
            acceptFrame.visibility = View.VISIBLE
            acceptIconView.setImageResource(R.drawable.chat_video_recept)
            acceptTextView.text = "接听"
        }
    }

    /**
     * The caller sees the price under the hang-up button; the callee sees the tips under the
     * accept button.
     */
    fun setRecharge(initParam: CallInitParam) {
        // The segments are used only on the callee side; the caller side uses priceTxt.
        val tips = initParam.segments
        if (initParam.isCaller) {
            // An empty price hides the tip instead of leaving a blank line; in caller mode the
            // callee's tip view is left as it was, and the other way round.
            if (initParam.priceTxt.isEmpty()) {
                hangupTipView.visibility = View.GONE
            } else {
                hangupTipView.text = initParam.priceTxt
                hangupTipView.visibility = View.VISIBLE
            }
        } else {
            // A null list and an empty list both hide the tips.
            if (tips.isNullOrEmpty()) {
                acceptTipView.visibility = View.GONE
            } else {
                acceptTipView.setTipSegments(tips)
                acceptTipView.visibility = View.VISIBLE
            }
        }
    }

    fun setSessionId(sessionId: String) {
        // Resolves the picture and the name from the session id; a null name keeps the text set
        // earlier.
        setAvatar(sessionId.avatarUrl())
        setDisplayName(sessionId.displayName())
    }

    /**
     * Both short constructors chain into the three-argument one, so the layout is always inflated
     * there.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_video_call_waiting, this, true)

        // 默认为接听模式
        setCallerMode(false)

        // Hang-up reports cancel directly, with no permission check.
        hangupIconView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                callWaitingListener?.onCancel()
            }
        })
        // A video call needs both the camera and the microphone before it is accepted.
        acceptIconView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Only onSuccess is overridden, so done reaches the listener only after both
                // permissions are granted.
                PermissionHelper.request(object : PermissionCallback() {
                    override fun onSuccess() {
                        callWaitingListener?.onDone()
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            }
        })
    }
}
