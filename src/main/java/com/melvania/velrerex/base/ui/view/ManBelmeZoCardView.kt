/*
 * Shows a floating video-date invitation card on top of an activity's content view, built from a
 * JSON payload. Callers go through show, which runs the canShow gate and then either rebinds a
 * card already found by its tag or constructs a new one. The constructor attaches the card to the
 * content view, picks a layout strategy from the payload's "type" field, and calls bindData to
 * fill the views, wire the click listeners and start the timeout timer. dismiss tears down every
 * card in the shared activeCards list and may report the reason through MessageSender, which
 * canShow also uses to answer "get" and "busy".
 */
package com.melvania.velrerex.base.ui.view

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity
import com.melvania.velrerex.rn.CCMHomeActivity
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.noober.background.view.BLTextView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.res.ids.ActivityStack
import app.util.text2.AccountChecker
import app.avchat.ui.AvChatManager
import im.message.MessageSender
import app.ui.permission.PermissionHelper
import app.dating.card.BoyInitObservable
import app.dating.card.CardCloseClickListener
import app.dating.card.CardLayoutRunnable
import app.dating.card.GirlInitObservable
import app.dating.card.TagAdapter
import app.dating.card.TimeoutCountDownTimer
import app.dating.card.VideoMatchCheckTask
import lib.app.core.util.ext.getConfigValue
import lib.app.core.util.ext.loadKX
import lib.user.store.UserStore

/**
 * 视频约会入口卡片类
 */
class ManBelmeZoCardView(
    val baseActivity: BaseActivity,
    var jsonResult: String?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    baseActivity,
    attrs,
    defStyleAttr
), LifecycleObserver {

    /**
     * Set in init before the layout strategy runs, because every strategy inflates through it.
     */
    var layoutInflater: LayoutInflater? = null
    /**
     * The view fields below stay null when the chosen layout has no such view. For example, the
     * small layout has no recyclerView, bottomButton, tagView, onlineIcon or certificationView, so
     * bindData reaches views only through safe calls.
     */
    private var certificationView: View? = null
    @JvmField var avatarUrl: String? = null
    private var onlineIcon: ImageView? = null
    private var bottomButton: TextView? = null
    private var tagView: TextView? = null
    private var descView: TextView? = null
    private var titleView: TextView? = null
    private var closeView: View? = null
    private var recyclerView: RecyclerView? = null
    private var avatarView: ImageView? = null
    private var actionButton: View? = null
    /**
     * Created only by bindData, and only on the home activity. It is cancelled and cleared by
     * dismiss and onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    private val layoutRunnable = CardLayoutRunnable(this)

    companion object {
        // Process-wide list of cards that show has constructed. dismiss empties it, and onDestroy
        // removes the single card being destroyed.
        @JvmField
        val activeCards = ArrayList<ManBelmeZoCardView>()

        // Returns false after sending "busy" for the sender's uid when the app is occupied: no top
        // activity, a dating layout visible, a visible card already present, or a top screen that
        // is not a BaseActivity or is a call, recharge or live screen. Any exception is printed
        // and the method falls through to return true.
        fun canShow(activity: BaseActivity, data: BelmeZoData): Boolean {
            try {
                // On the home activity the request is acknowledged with "get" before any busy
                // check runs, and the last room id is cleared first.
                if (activity is CCMHomeActivity) {
                    MessageSender.lastRoomId = ""
                    MessageSender.sendCustomMessage("get", data.uid, data.timestamp)
                }
                val activityTop = ActivityStack.getInstance().top()
                if (activityTop == null) {
                    MessageSender.sendCustomMessage("busy", data?.uid, data.timestamp)
                    return false
                }
                // When the caller is not the top activity and is not the home activity, the card
                // is refused without sending any message.
                if (activityTop !== activity) {
                    if (activity !is CCMHomeActivity) {
                        return false
                    }
                }

                if (activity.belmeZoLayout?.visibility == View.VISIBLE) {
                    MessageSender.sendCustomMessage(
                        "busy",
                        data?.uid,
                        data.timestamp
                    ); return false
                }
                if (activity.newvideoDatingLayout?.visibility == View.VISIBLE) {
                    MessageSender.sendCustomMessage(
                        "busy",
                        data?.uid,
                        data.timestamp
                    ); return false
                }

                if (!(activityTop is BaseActivity) || activityTop is BaseTrtcBelmeZoActivity || activityTop is CCMRechargeDialogActivity || activityTop is CCMRoomStartLiveNewActivity) {
                    MessageSender.sendCustomMessage("busy", data?.uid, data?.timestamp)
                    return false
                }
                val parentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
                // Cards are tagged with the companion's simple class name, so this finds any card
                // of this class already attached to the content view.
                val manBelmeZoCardView =
                    parentView.findViewWithTag<ManBelmeZoCardView>(Companion.javaClass.simpleName)
                if (manBelmeZoCardView != null && manBelmeZoCardView.visibility == View.VISIBLE) {
                    MessageSender.sendCustomMessage(
                        "busy",
                        data?.uid,
                        data.timestamp
                    ); return false
                }
                val isAvChating = AvChatManager.getInstance().isInCall()
                // During an ongoing call, an existing card lets the new request through before the
                // in-call busy check below.
                if (isAvChating && activeCards.size > 0) return true
                if (!(activityTop is BaseActivity) || activityTop is BaseTrtcBelmeZoActivity || isAvChating || activityTop is CCMRechargeDialogActivity || activityTop is CCMRoomStartLiveNewActivity) {
                    MessageSender.sendCustomMessage("busy", data?.uid, data?.timestamp)
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        @Suppress("DEPRECATION")
        fun show(activity: BaseActivity, json: String?, layoutType: Int) {
            try {
                if (json != null) {
                    // A non-empty "system" value replaces MessageSender.systemAccount, and only
                    // when it differs from the current value.
                    val system: String = JSON.parseObject(json).getString("system") ?: ""
                    if ("" != system) {
                        if (system != MessageSender.systemAccount) {
                            MessageSender.systemAccount = system
                        }
                    }
                }
                val datingData: BelmeZoData = BelmeZoData()
                // A null or malformed json makes parsing throw, so the uid falls back to
                // AccountChecker.expected.
                val uid = try {
                    JSON.parseObject(json).getIntValue("from_uid").toString()
                } catch (e: Exception) {
                    AccountChecker.expected
                }
                datingData?.apply {
                    this.uid = uid
                    this.timestamp = System.currentTimeMillis().toString()
                }
                if (activeCards.size > 0 && layoutType == 2) {
                } else if (!canShow(activity, datingData)) return
                val parentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
                val manBelmeZoCardView =
                    parentView.findViewWithTag<ManBelmeZoCardView>(Companion.javaClass.simpleName)
                if (manBelmeZoCardView != null) {
                    manBelmeZoCardView?.apply {
                        json?.also {
                            jsonResult = it
                            bindData()
                        }
                        visibility = View.VISIBLE
                    }
                    return
                }
                // The constructor attaches the card to the activity by itself, so adding it to the
                // list is the only step left here.
                activeCards.add(ManBelmeZoCardView(activity, json))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here. The tag must be set before the card can be found by findViewWithTag.
     * addView must come before inflate, because each strategy casts layoutParams, which the parent
     * assigns on addView. layoutInflater must be set before inflate uses it. Any failure is
     * printed and leaves the card partly built.
     */
    init {
        try {
            val parentView: ViewGroup = baseActivity.findViewById<ViewGroup>(android.R.id.content)!!
            @Suppress("DEPRECATION")
            tag = Companion.javaClass.simpleName
            parentView.addView(this)
            layoutInflater = LayoutInflater.from(context)
            getInflater().inflate()
            baseActivity.lifecycle.addObserver(this)
            bindData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the payload "type" to a layout: 1 gives the small layout, 2 gives the medium one, and 3
     * or any other value gives the default one. bindData reads the same field again as the tag
     * adapter's status type.
     */
    private fun getInflater(): LayoutStrategy =
        when (JSON.parseObject(jsonResult).getIntValue("type")) {
            1 -> SmallLayoutStrategy()
            2 -> MediumLayoutStrategy()
            3 -> DefaultLayoutStrategy()
            else -> DefaultLayoutStrategy()
        }

    /** The camera status getCameraStstus reports, for the match task that opens the camera page. */
    fun checkCameraOff(): Boolean = getCameraStstus()

    /**
     * 摄像头是否未被设置为关闭
     */
    private fun getCameraStstus(): Boolean {
        // Returns false when the config value is missing or reading it throws. Otherwise it
        // returns true unless the value is exactly "true"; for example, "false" gives true.
        return try {
            val result = getConfigValue(
                UserStore.get(baseActivity)?.getUserInfo(),
                "videoSpeedIsCloseCamera"
            ) ?: return false
            "true" != result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Cancels this card's timer, then, for every active card, cancels its timer and removes the
     * tagged card from that card's activity. Only TIMEOUT_DISSMISS ("timeout") and
     * CLICK_CLOSE_DISMISS ("deny") send a message, carrying this card's from_uid and the current
     * time. Reasons with a null key, or a null reason, send nothing. In every case the progress
     * dialog is dismissed at the end.
     */
    fun dismiss(reason: DismissReason?) {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            activeCards.forEach {
                if (it.visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
                it.countDownTimer?.cancel()
                it.countDownTimer = null
                val parentView: ViewGroup =
                    it.baseActivity.findViewById<ViewGroup>(android.R.id.content)!!
                parentView.findViewWithTag<View>(Companion.javaClass.simpleName)?.let {
                    parentView.removeView(it)
                }
            }
            activeCards.clear()
            reason?.apply {
                val event = key ?: return@apply
                val uid = try {
                    JSON.parseObject(jsonResult).getIntValue("from_uid").toString()
                } catch (e: Exception) {
                    AccountChecker.expected
                }
                MessageSender.sendCustomMessage(
                    event,
                    uid,
                    System.currentTimeMillis().toString()
                )
            }
            baseActivity.dismissProgerssDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the shared ObservableOnSubscribe instance in a cold Observable whose subscription work
     * runs on the io scheduler. The thread that receives results is left to the subscriber.
     */
    fun getGirlInUiObservable(): Observable<BelmeZoUIResponse> =
        Observable
            .create(GirlInitObservable.INSTANCE as io.reactivex.ObservableOnSubscribe<BelmeZoUIResponse>)
            .subscribeOn(Schedulers.io())

    /**
     * Same construction as the girl variant, using the boy initializer.
     */
    fun getManInUiObservable(): Observable<BelmeZoUIResponse> =
        Observable
            .create(BoyInitObservable.INSTANCE as io.reactivex.ObservableOnSubscribe<BelmeZoUIResponse>)
            .subscribeOn(Schedulers.io())

    /**
     * Safe to call repeatedly: show calls it again when a card is reused, and the timer is created
     * only when none exists. Listeners attach only to views the chosen layout provides: the small
     * layout's actionButton, or the other layouts' bottomButton.
     */
    fun bindData() {
        if (jsonResult == null) return
        try {
            val jsonObject = JSON.parseObject(jsonResult)
            val listener = ActionClickListener(jsonObject, this)
            actionButton?.setOnClickListener(listener)
            bottomButton?.setOnClickListener(listener)
            closeView?.setOnClickListener(CardCloseClickListener(this))

            val btnTxt = jsonObject.getString("button_text")
            bottomButton?.text = btnTxt

            avatarUrl = jsonObject.getString("appface")
            // An empty or missing "appface" leaves the avatar view untouched.
            if (!TextUtils.isEmpty(avatarUrl)) {
                context.loadKX(avatarUrl, R.drawable.default_newblogfaceico, avatarView)
            }
            val title = jsonObject.getString("title")
            titleView?.text = title
            jsonObject.getString("desc")?.apply {
                descView?.text = this
            }
            val tagList = jsonObject.getJSONArray("tag_list")
            // A missing "tag_list" skips both the tag list and the joined tag text.
            tagList?.toArray()?.also { objects ->
                if (objects.isNotEmpty()) {
                    recyclerView?.layoutManager = LinearLayoutManager(context).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }
                    val statusType = jsonObject.getIntValue("type")
                    recyclerView?.adapter = TagAdapter(
                        statusType, this, objects
                    )
                }
                // Joins the tags with " | " separators; for example, ["a","b","c"] builds "a |",
                // then "a | b |", then "a | b | c".
                tagView?.apply {
                    val sb = StringBuilder()
                    var index = 0
                    objects.forEach {
                        index++
                        if (index != 1) {
                            sb.append("" + " $it")
                        } else {
                            sb.append(it.toString())
                        }
                        if (index != objects.size) {
                            sb.append(" |")
                        }
                    }
                    text = sb.toString()
                }
            }

            // The timeout is given in seconds and converted to milliseconds below; for example, 30
            // becomes 30000.
            val timeOut = jsonObject.getLong("timeout")

            // Only the home activity runs the timeout, and a running timer is never restarted on
            // rebind.
            if (baseActivity is CCMHomeActivity && countDownTimer == null) {
                countDownTimer = TimeoutCountDownTimer(
                    this@ManBelmeZoCardView,
                    timeOut * 1000
                )
                    .start()
            }

            // A missing flag compares unequal to true, so the icon is hidden.
            onlineIcon?.visibility = if (jsonObject.getBoolean("online_state") == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            certificationView?.visibility = if (jsonObject.getBoolean("is_verify") == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the lifecycle observer registered in init when the host activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        activeCards.remove(this)
    }

    /**
     * Each layout request also queues layoutRunnable to run on the view's message queue after it.
     */
    override fun requestLayout() {
        super.requestLayout()
        post(layoutRunnable)
    }

    /**
     * 卡片关闭的原因
     */
    enum class DismissReason(val key: String?) {
        /**
         * The key is the event name that dismiss sends; a null key means nothing is sent.
         */
        TIMEOUT_DISSMISS("timeout"), // 超时
        CLICK_CLOSE_DISMISS("deny"), // 拒绝
        CLICK_ANSWER_DISMISS(null), // 同意
        ERROR_DISMISS(null)
    }

    interface LayoutStrategy {
        fun inflate()
    }

    /**
     * Medium layout: fills every view field except actionButton and places the card 75dp from the
     * top.
     */
    inner class MediumLayoutStrategy : LayoutStrategy {

        override fun inflate() {
            layoutInflater?.inflate(
                R.layout.medium_view_man_belmezo,
                this@ManBelmeZoCardView,
                true
            )

            avatarView = findViewById(R.id.img_videodatinglayout_avator)
            recyclerView = findViewById(R.id.recyclerView)
            closeView = findViewById(R.id.img_close_newvideodatinglayout)
            titleView = findViewById(R.id.txt_videodatinglayout_title)
            bottomButton = findViewById(R.id.blt_videodatinglayout_bottom_button)
            descView = findViewById(R.id.desc)
            tagView = findViewById(R.id.tedian)
            onlineIcon = findViewById(R.id.online)
            certificationView = findViewById(R.id.img_videodatinglayout_certification)
            val params: FrameLayout.LayoutParams =
                layoutParams as FrameLayout.LayoutParams
            params.topMargin = ScreenUtil.dip2px(75f)
            layoutParams = params
        }
    }


    /**
     * Small layout: only the avatar, close view, two text lines and the action button; the card is
     * placed 75dp from the top.
     */
    inner class SmallLayoutStrategy : LayoutStrategy {

        override fun inflate() {
            layoutInflater?.inflate(
                R.layout.small_view_man_belmezo,
                this@ManBelmeZoCardView,
                true
            )

            avatarView = findViewById(R.id.headIv)
            closeView = findViewById(R.id.closeView)
            titleView = findViewById(R.id.statusTv1)
            descView = findViewById(R.id.statusTv2)
            actionButton = findViewById(R.id.actionBtn)
            val params: FrameLayout.LayoutParams =
                layoutParams as FrameLayout.LayoutParams
            params.topMargin = ScreenUtil.dip2px(75f)
            layoutParams = params
        }
    }

    /**
     * Default layout: no description, tag text, action button or certification view.
     */
    inner class DefaultLayoutStrategy : LayoutStrategy {

        override fun inflate() {
            layoutInflater?.inflate(
                R.layout.view_man_belmezo,
                this@ManBelmeZoCardView,
                true
            )


            avatarView = findViewById(R.id.avator)
            recyclerView = findViewById(R.id.recyclerView)
            closeView = findViewById(R.id.close)
            titleView = findViewById(R.id.content)
            bottomButton = findViewById(R.id.bottom_button)
            onlineIcon = findViewById(R.id.online)
            val params: FrameLayout.LayoutParams =
                layoutParams as FrameLayout.LayoutParams
            // Top margin is a quarter of the display height plus a quarter of the 356dp card
            // height, minus 100px. For example, a 2000px display with a 356dp card at 3x (1068px)
            // gives 500 + 267 - 100 = 667px.
            params.topMargin = (ScreenUtil.getDisplayHeight() / 4) +
                    (ScreenUtil.dip2px(356f) / 4) - 100
            layoutParams = params
        }
    }

    /**
     * A null itemView fails immediately because of the non-null assertion.
     */
    class ItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var textView: BLTextView? = null
    }

    /**
     * Holds the JSON object parsed at bind time, so a later rebind installs a new listener rather
     * than changing this one.
     */
    class ActionClickListener(
        private val jsonObject: JSONObject,
        private val cardView: ManBelmeZoCardView
    ) :
        View.OnClickListener {

        /**
         * A missing "route" does nothing. "videoSpeed2" requests camera and microphone permissions
         * and hands the result to the match check task. Every other route hides the card and
         * dismisses with the answer reason, which sends no message.
         */
        override fun onClick(v: View?) {
            val type = jsonObject
                .getJSONObject("button_action")
                .getString("route")
                ?: return
            when (type) {
                "videoSpeed2" -> {
                    val task = VideoMatchCheckTask(cardView)
                    PermissionHelper.request(
                        task, android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO
                    )
                }
                else -> {
                    cardView.apply {
                        visibility = View.GONE
                        dismiss(DismissReason.CLICK_ANSWER_DISMISS)
                    }
                }
            }
        }

    }
}
