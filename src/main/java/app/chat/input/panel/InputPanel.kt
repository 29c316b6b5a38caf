/*
 * Runs the bottom input bar of a chat session: text entry with the BQMM emoji keyboard, voice
 * recording, emoticon, gift, topic and "more" action panels, plus the video call and truth-or-dare
 * entry points. The constructor binds every view from the given root view, wires one shared click
 * listener and several helper listeners, and numbers the given actions into actionsById.
 * setContainer renumbers those actions and moves the tips presenter when the session changes.
 * Panels open by hiding the soft keyboard and then posting a show runnable on the handler, and
 * hideAllPanelsDelayed posts a reset runnable the same way. As the IAudioRecordCallback, it turns
 * finished recordings into audio messages sent through the container's proxy, and release tears
 * down BQMM, the tips presenter and the topic guide.
 */
package app.chat.input.panel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.ToastUtil
import com.bumptech.glide.Glide
import com.commonLib.ContextApplication
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.MainApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.biz.gift.GiftTipsView
import com.melvania.velrerex.biz.gift.cache.IMGiftBean
import com.melvania.velrerex.biz.gift.panel.BackpackGetResponse
import com.melvania.velrerex.biz.gift.panel.GiftSelectNumItemLayout
import com.melvania.velrerex.biz.input.emoticons.EmoticonsMenuView
import com.melvania.velrerex.biz.input.tips.InputTipsView
import com.melvania.velrerex.biz.input.topic.InputTopicBarView
import com.melvania.velrerex.biz.input.topic.InputTopicListView
import com.melvania.velrerex.biz.p2p.message.TruthAskResponse
import com.melvania.velrerex.my.activity.CCMRechargeActivity
import com.ixdetec.bqmmsdk.sdk.BQMM
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard
import com.ixdetec.bqmmsdk.widget.BQMMEditView
import com.ixdetec.bqmmsdk.widget.BQMMSendButton
import com.netease.nim.uikit.business.session.module.Container
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper
import com.netease.nim.uikit.common.util.log.LogUtil
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.avchat.AVChatHelper
import app.bridge.DeviceRestClient
import app.config.ServerUrls
import app.chat.p2p.CustomizationInfo
import app.ui.loveticket.LoveTicketStore
import app.core.async.Analytics
import app.core.async.DebouncedClickListener
import app.coroutine.context.CommonParams
import app.ui.dialog.MessageDialog
import app.ui.loading.ProgressDialogUtil
import app.gift.dialog.GiftBottomPanel
import app.gift.dialog.GiftGridAdapter
import app.gift.dialog.GiftNumPopupWindow
import app.input.tips.InputTipsPresenter
import app.input.tips.InputTipsRegistry
import app.input.topic.HandTipDismissRunnable
import app.input.topic.TopicBarController
import app.input.panel.AVChatAction
import app.input.panel.BaseInputAction
import app.input.panel.LoveTicketPanelItem
import app.chat.input.panel.dialog.InputHelper
import app.chat.input.panel.dialog.PrivateMessageDialog
import java.io.File

/**
 * View fields are nullable but are read with !! once init has bound them, so every view id looked
 * up in init must exist under the root view passed in, or construction throws.
 */
class InputPanel(
    container: Container,
    view: View,
    actions: MutableList<BaseInputAction>,
    context: Context
) : IAudioRecordCallback {

    // 容器信息
    @JvmField var container: Container = container
    @JvmField var rootView: View = view
    @JvmField var context: Context = context
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so InputPanel must
     * be built on the main thread for the posted view runnables to run there.
     */
    @JvmField val handler = Handler()

    // 发送消息
    @JvmField var lastMessage: IMMessage? = null

    // 控件 — 顶部工具栏按钮
    @JvmField var expressionButton: ImageView? = null
    @JvmField var videoButton: ImageView? = null
    @JvmField var videoTipStub: ViewStub? = null
    @JvmField var videoBubbleView: View? = null
    @JvmField var giftButton: ImageView? = null
    @JvmField var moreButtonFrame: View? = null
    @JvmField var moreButton: ImageView? = null
    @JvmField var moreRedDot: View? = null

    // 底部面板容器
    @JvmField var voiceBottomLayout: LinearLayout? = null
    @JvmField var voiceBigButton: Button? = null
    @JvmField var emoticonPickerLayout: FrameLayout? = null
    @JvmField var giftBottomLayout: RelativeLayout? = null
    @JvmField var moreBottomLayout: LinearLayout? = null

    // 礼物面板内嵌控件
    @JvmField var giftNumText: TextView? = null
    @JvmField var giftCoinText: TextView? = null
    @JvmField var giftRechargeText: TextView? = null
    @JvmField var giftNumPopup: GiftNumPopupWindow? = null
    @JvmField var giftCount = 1
    @JvmField var giftPanel: GiftBottomPanel? = null

    // 文字输入区控件
    @JvmField var textMessageLayout: View? = null
    @JvmField var sendButton: BQMMSendButton? = null
    @JvmField var editText: BQMMEditView? = null
    @JvmField var inputHelper: InputHelper? = null

    // 语音录制相关
    @JvmField var audioRecorder: AudioRecorder? = null
    @JvmField var isRecordPressed: Boolean = false
    @JvmField var recordStarted: Boolean = false
    @JvmField var recordAnimView: ImageView? = null
    @JvmField var playAudioLayout: View? = null
    @JvmField var timerTip: TextView? = null
    @JvmField var timerTipContainer: LinearLayout? = null
    @JvmField var recordAnimation: AnimationDrawable? = null

    // 表情与动作面板
    @JvmField var emoticonMenu: EmoticonsMenuView? = null
    @JvmField var bqmm: BQMM? = null
    @JvmField var morePanelContainer: View? = null

    // 提示视图
    @JvmField var giftTipsView: GiftTipsView? = null
    @JvmField var inputTipsView: InputTipsView? = null
    @JvmField var tipsController: InputTipsPresenter? = null

    // 话题面板
    @JvmField var topicButton: View? = null
    @JvmField var handClickStub: ViewStub? = null
    @JvmField var topicBarView: InputTopicBarView? = null
    @JvmField var topicListView: InputTopicListView? = null
    @JvmField var handGuide: TopicBarController? = null

    // 更多面板中的动作
    @JvmField var actions: MutableList<BaseInputAction> = actions
    /**
     * Maps an action number to its action; handleActionResult uses it to route activity results.
     * init and setContainer fill it with keys 0 to n-1 in list order.
     */
    @JvmField val actionsById = HashMap<Int, BaseInputAction>()

    // 功能开关状态
    @JvmField var pendingInitFlag = false
    /**
     * Created lazily by the first hideAllPanelsDelayed call; that one ResetPanelRunnable instance
     * is posted on every later call.
     */
    @JvmField var delayedPanelRunnable: Runnable? = null
    /**
     * Starts true, is set false by hideKeyboard and back to true by showKeyboardRunnable. The
     * click handlers wait 300 ms before showing a panel only while it is true; when it is already
     * false the panel is posted with no delay.
     */
    @JvmField var keyboardReady = true
    /**
     * Read by addAvChatActions: when true, the action pager is rebuilt so newly inserted call
     * actions appear.
     */
    @JvmField var actionsViewAttached = false
    /**
     * Set by addAvChatActions only after the energy bean is found, so a call made while the bean
     * is still null can be retried later.
     */
    @JvmField var avChatActionsAdded = false
    /**
     * Same guard pattern as avChatActionsAdded, used by addLoveHelpAction.
     */
    @JvmField var loveHelpActionAdded = false
    @JvmField var giftPanelBound = false

    @JvmField var lastSendTime: Long = 0
    @JvmField var lastInputTime: Long = 0

    /**
     * One listener serves every toolbar button and the gift popup controls; each branch compares
     * the clicked view by identity and returns, so a view matching no branch does nothing.
     */
    @JvmField var clickListener: View.OnClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(clicked: View) {
            if (clicked == sendButton) {
                // The text message is built from the raw input, without the
                // CommonParams.filterText pass that updateSendButton applies.
                val inputText = editText!!.text.toString()
                lastMessage = MessageBuilder.createTextMessage(
                    container.account,
                    container.sessionType,
                    inputText
                )
                val sent = container.proxy.get()!!.sendMessage(lastMessage, null)
                // The send button is refreshed only when the proxy reports success; the input text
                // is not cleared here.
                if (sent) {
                    updateSendButton(editText)
                }
                return
            }
            if (clicked == videoButton) {
                val params = Analytics.buildVideoVerifyTrack("视频通话")
                container.proxy.get()!!.startAudioVideoCall(AVChatType.VIDEO, params)
                return
            }
            if (clicked == topicButton) {
                // Tapping the topic button while the list is open closes all panels at once
                // instead of reopening the list.
                if (topicListView!!.visibility == View.VISIBLE) {
                    hideAllPanelsDelayed(true)
                    return
                }
                // Same pattern in every panel branch: the delay is read before hideKeyboard clears
                // keyboardReady, so it reflects whether the keyboard was ready before this tap.
                val delay = if (!keyboardReady) 0 else 300
                hideKeyboard()
                handler.postDelayed(HidePanelRunnable(this@InputPanel), delay.toLong())
                return
            }
            if (clicked == moreButtonFrame) {
                // Taps are ignored while the more panel is visible or invisible; only a GONE or
                // still-null container lets the show runnable be posted.
                if (morePanelContainer != null
                    && morePanelContainer!!.visibility != View.GONE
                ) return
                val delay = if (!keyboardReady) 0 else 300
                hideKeyboard()
                handler.postDelayed(ShowActionsRunnable(this@InputPanel), delay.toLong())
                return
            }
            if (clicked == expressionButton) {
                if (emoticonMenu != null
                    && emoticonMenu!!.visibility != View.GONE
                ) return
                val delay = if (!keyboardReady) 0 else 300
                hideKeyboard()
                handler.postDelayed(ShowEmoticonRunnable(this@InputPanel), delay.toLong())
                return
            }
            if (clicked == giftButton) {
                // Gifts are refused when the proxy is in send-many mode, and a toast is shown
                // instead.
                if (container.proxy.get()!!.isSendMany()) {
                    ToastUtil.showToast("不支持群发此项内容")
                    return
                }
                val delay = if (!keyboardReady) 0 else 300
                hideKeyboard()
                handler.postDelayed(ExpandPanelTask(this@InputPanel), delay.toLong())
                return
            }
            if (clicked == giftNumText) {
                // The popup is created once, with the giftCount of that moment as its starting
                // selection; later taps reuse it.
                if (giftNumPopup == null) {
                    giftNumPopup = GiftNumPopupWindow(
                        context,
                        object : GiftNumPopupWindow.GiftNumSelectListener {
                            // Selecting a number updates the popup's highlighted index, the shared
                            // giftCount used by both gift senders, and the label, then closes the
                            // popup.
                            override fun onNumSelected(position: Int, item: GiftSelectNumItemLayout) {
                                giftNumPopup!!.setSelectIndex(item.getGiftNum())
                                giftCount = item.getGiftNum()
                                giftNumText!!.text = giftCount.toString()
                                giftNumPopup!!.dismiss()
                            }
                        },
                        giftCount
                    )
                }
                val anchorLocation = IntArray(2)
                clicked.getLocationOnScreen(anchorLocation)
                val anchorX = anchorLocation[0]
                val anchorY = anchorLocation[1]
                // Centres the popup on the tapped view, then shifts it 32 px left. Example:
                // anchorX 100, view width 80, popup width 200 gives 40 + 100 - 100 - 32 = 8.
                val offsetX = clicked.width / 2 + anchorX - giftNumPopup!!.width / 2 - 32
                // Places the popup's bottom 10 px above the tapped view's top. Example: anchorY
                // 1500 with popup height 300 gives y = 1190.
                val offsetY = anchorY - giftNumPopup!!.height - 10
                giftNumPopup!!.showAtLocation(clicked, Gravity.NO_GRAVITY, offsetX, offsetY)
                return
            }
            if (clicked == giftRechargeText) {
                // Opens the recharge screen for the chat partner's account, passing the literal
                // "1v1" as its text argument.
                val intent = CCMRechargeActivity.createIntentWithUidText(
                    context, "1v1", container.account
                )
                context.startActivity(intent)
            }
        }
    }

    @JvmField val giftItemListener = object : GiftBottomPanel.GiftPanelListener {
        // Sends the tapped shop gift with the currently chosen giftCount; a null entry at that
        // position is ignored. The final false argument is what separates this call from the
        // backpack send below.
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int) {
            val adapter = parent.adapter as GiftGridAdapter
            val propItem = adapter.gifts.get(position) as IMGiftBean.IMGift?
            if (propItem == null) return
            container.proxy.get()!!.sendGiftMessage(
                propItem.giftid,
                giftCount,
                propItem.coin,
                propItem.name,
                false
            )
        }

        override fun onBackpackItemSelected(parent: AdapterView<*>, view: View?, position: Int) {
            val adapter = parent.adapter as GiftGridAdapter
            val backpackItem = adapter.gifts.get(position) as BackpackGetResponse.BackpackGet?
            if (backpackItem == null) return
            // A backpack item with isim == 1 starts a video call and closes the panels instead of
            // sending a gift; other items are sent with the final argument true.
            if (backpackItem.isim == 1) {
                container.proxy.get()!!.startAudioVideoCall(AVChatType.VIDEO)
                hideAllPanelsDelayed(true)
            } else {
                container.proxy.get()!!.sendGiftMessage(
                    backpackItem.id.toString(),
                    giftCount,
                    backpackItem.coin,
                    backpackItem.name,
                    true
                )
            }
        }
    }

    /**
     * Kept as a field so hideEmoticonPanel can cancel a pending show with removeCallbacks; a fresh
     * object each time could not be removed.
     */
    @JvmField val showEmoticonRunnable = object : Runnable {
        override fun run() {
            emoticonMenu!!.visibility = View.VISIBLE
        }
    }

    /**
     * Field for the same reason: hideMorePanel removes it, so a queued show cannot reopen the
     * panel after it was hidden.
     */
    @JvmField val showMoreRunnable = object : Runnable {
        override fun run() {
            morePanelContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * Posted by showTextInput after 300 ms and cancelled by hideKeyboard. When the keyboard had
     * been hidden, it moves the cursor to the end of the text before showing the soft input and
     * notifying the proxy.
     */
    @JvmField val showKeyboardRunnable = object : Runnable {
        override fun run() {
            editText!!.requestFocus()
            if (!keyboardReady) {
                editText!!.setSelection(editText!!.text.length)
                keyboardReady = true
            }
            val imm = container.activity.get()!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
            container.proxy.get()!!.onInputPanelExpand()
        }
    }

    init {
        // 绑定视图
        expressionButton = view.findViewById(R.id.im_bottom_expression_btn)
        videoButton = view.findViewById(R.id.im_bottom_video_btn)
        videoTipStub = view.findViewById(R.id.input_video_tip)

        // 视频通话按钮设置
        val appContext = ContextApplication.appContext ?: MainApplication.instance
        val pref = appContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
        // Defaults to false, so the video button is shown unless the "hide_audio_and_video_calls"
        // preference was stored as true; updateVideoButton can later override this visibility.
        val hideAv = pref.getBoolean("hide_audio_and_video_calls", false)
        videoBubbleView?.visibility = View.GONE
        videoButton!!.visibility = if (hideAv) View.GONE else View.VISIBLE

        giftButton = view.findViewById(R.id.im_bottom_gift_btn)
        moreButtonFrame = view.findViewById(R.id.im_bottom_more_btn_frame)
        moreButton = view.findViewById(R.id.im_bottom_more_btn)
        moreRedDot = view.findViewById(R.id.im_bottom_more_btn_red)

        voiceBottomLayout = view.findViewById(R.id.im_voice_bottom_layout)
        voiceBigButton = view.findViewById(R.id.im_voice_bottom_big_btn)
        emoticonPickerLayout = view.findViewById(R.id.emoticon_picker_layout)
        giftBottomLayout = view.findViewById(R.id.im_gift_bottom_layout)
        moreBottomLayout = view.findViewById(R.id.im_more_bottom_layout)

        giftNumText = view.findViewById(R.id.im_gift_bottom_num)
        giftCoinText = view.findViewById(R.id.im_gift_bottom_coin)
        giftRechargeText = view.findViewById(R.id.im_gift_bottom_recharge_btn)
        giftNumText!!.setOnClickListener(clickListener)
        giftRechargeText!!.setOnClickListener(clickListener)

        val inputBar = view.findViewById<LinearLayout>(R.id.messageActivityBottomLayout)
        textMessageLayout = view.findViewById(R.id.textMessageLayout)
        sendButton = view.findViewById(R.id.buttonSendMessage)
        editText = view.findViewById(R.id.editTextMessage)
        recordAnimView = view.findViewById(R.id.im_record_audio_anim_view)
        playAudioLayout = view.findViewById(R.id.layoutPlayAudio)
        timerTip = view.findViewById(R.id.timer_tip)
        timerTipContainer = view.findViewById(R.id.timer_tip_container)

        // 表情菜单
        emoticonMenu = view.findViewById(R.id.emoticon_picker_view)
        emoticonMenu!!.setEmoticonClickListener(EmoticonSelectListener(this))

        // BQMM emoji 初始化
        bqmm = BQMM.getInstance()
        // The BQMM singleton is given the edit view, a keyboard built on the application context,
        // and the send button before load; sending then goes through MixedMessageSender, set after
        // load.
        bqmm!!.setEditView(editText)
        bqmm!!.setKeyboard(BQMMKeyboard(context.applicationContext))
        bqmm!!.setSendButton(sendButton)
        AVChatHelper.initEmoji(context)
        bqmm!!.setUnicodeEmojiProvider(EmojiProviderAdapter(this))

        editText!!.addTextChangedListener(TypingNotifier(this))

        // Manual clearing is enabled, so BQMM leaves the edit view's text in place after a send.
        bqmm!!.setIsManualClearBQMMEditView(true)
        bqmm!!.load()
        bqmm!!.setBqmmSendMsgListener(MixedMessageSender(this))

        // 提示视图
        giftTipsView = view.findViewById(R.id.im_gift_tips_layout)
        giftTipsView!!.visibility = View.GONE
        inputTipsView = view.findViewById(R.id.input_tips)
        inputTipsView!!.visibility = View.GONE
        // The presenter is keyed by the session account; setContainer and release use that same
        // sessionId to unregister it.
        tipsController = InputTipsPresenter(container.account, inputTipsView!!)

        topicButton = view.findViewById(R.id.input_topic_btn)
        topicButton!!.setOnClickListener(clickListener)
        handClickStub = view.findViewById(R.id.input_hand_click)
        topicBarView = view.findViewById(R.id.input_topic_bar)
        topicBarView!!.visibility = View.GONE
        // Both the topic bar and the topic list get a listener that writes chosen content into the
        // input.
        topicBarView!!.onFillContentListeners.add(EditTextListener(this))

        topicListView = view.findViewById(R.id.input_topic_list)
        topicListView!!.visibility = View.GONE
        topicListView!!.onFillContentListeners.add(DraftTextListener(this))

        // 话题引导手势
        val activity = container.activity.get()
        // With no live activity, handGuide stays null; release then skips the guide cleanup, and
        // the topic listeners added above remain without a controller.
        if (activity != null) {
            handGuide = TopicBarController(activity)
            handGuide!!.bindTopicBar(topicBarView)
            handGuide!!.bindTopicList(topicListView)
            handGuide!!.placeholderStub = handClickStub

            val guideContext = handGuide!!.context ?: MainApplication.instance
            val guidePref = guideContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
            // The "inputHandClick" preference defaults to true, so the finger hint is inflated on
            // first use. Its stub is inflated once here, kept hidden, and given a callback that
            // dismisses it once content is filled.
            val tryHandClick = guidePref.getBoolean("inputHandClick", true)
            if (tryHandClick) {
                val stub = handGuide!!.placeholderStub
                handGuide!!.emptyImage = stub!!.inflate() as ImageView
                handGuide!!.emptyImage!!.visibility = View.GONE
                Glide.with(handGuide!!.emptyImage!!)
                    .asGif()
                    .load(R.drawable.finger)
                    .into(handGuide!!.emptyImage!!)
                handGuide!!.contentFilledCallback = HandTipDismissRunnable(handGuide!!)
            }
            // isLoading is set true before loadTopics and set false again in release.
            handGuide!!.isLoading = true
            handGuide!!.loadTopics()
        }

        // 初始化切换按钮行为
        expressionButton!!.setOnClickListener(clickListener)
        videoButton!!.setOnClickListener(clickListener)
        giftButton!!.setOnClickListener(clickListener)
        moreButtonFrame!!.setOnClickListener(clickListener)
        // Multi-line text input, so the Enter key inserts a newline; messages are sent with the
        // send button.
        editText!!.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)

        editText!!.setOnTouchListener(PanelTouchListener(this))
        editText!!.setOnFocusChangeListener(FocusNotifier(this))

        voiceBigButton!!.setOnTouchListener(RecordTouchListener(this))

        // Sets the initial send-button state; with an empty, unfocused input the button starts
        // INVISIBLE.
        updateSendButton(editText)
        // Each action gets the key equal to the map size at that moment, so ids run 0, 1, 2… in
        // list order and match actionsById; each is attached to the current container.
        for (i in 0 until actions.size) {
            val action = actions[i]
            val description = "baseAction: $action"
            val size = actionsById.size
            actionsById[size] = action
            action.actionId = size
            action.attach(container)
        }
    }

    fun updateSendButton(editText: EditText?) {
        // The button shows only when the filtered text is non-empty and the field has focus;
        // INVISIBLE keeps the button's layout space. The argument must be non-null.
        if (TextUtils.isEmpty(CommonParams.filterText(editText!!.text.toString()))
            || !editText.hasFocus()
        ) {
            sendButton!!.visibility = View.INVISIBLE
        } else {
            sendButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * After a send that did not go through: the send button is set back from the text still in
     * the input, so the user can send again.
     */
    fun resetSendState() {
        updateSendButton(editText)
    }

    fun clearInput() {
        editText!!.setText("")
    }

    /**
     * Returns whether the emoticon or more panel was visible before the call, so a caller can tell
     * if anything was open. The reset runs at once when immediate is true; otherwise it waits the
     * system double-tap timeout.
     */
    fun hideAllPanelsDelayed(immediate: Boolean): Boolean {
        val wasVisible = emoticonMenu != null && emoticonMenu!!.visibility == View.VISIBLE
                || morePanelContainer != null && morePanelContainer!!.visibility == View.VISIBLE
        if (delayedPanelRunnable == null) {
            delayedPanelRunnable = ResetPanelRunnable(this)
        }
        val delay = if (immediate)
            0L
        else
            ViewConfiguration.getDoubleTapTimeout().toLong()
        handler.postDelayed(delayedPanelRunnable!!, delay)
        return wasVisible
    }

    fun hideMorePanel() {
        // Removing the pending show first stops a queued showMoreRunnable from making the panel
        // visible again right after it is hidden.
        handler.removeCallbacks(showMoreRunnable)
        if (morePanelContainer != null) {
            morePanelContainer!!.visibility = View.GONE
            moreBottomLayout!!.visibility = View.GONE
        }
    }

    fun hideEmoticonPanel() {
        handler.removeCallbacks(showEmoticonRunnable)
        if (emoticonMenu != null) {
            emoticonMenu!!.visibility = View.GONE
            emoticonPickerLayout!!.visibility = View.GONE
        }
    }

    fun hideKeyboard() {
        // Clearing keyboardReady makes the next showKeyboardRunnable move the cursor to the end,
        // and makes panel clicks skip the 300 ms wait. Removing showKeyboardRunnable cancels a
        // keyboard show still queued by showTextInput.
        keyboardReady = false
        handler.removeCallbacks(showKeyboardRunnable)
        val imm = container.activity.get()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText!!.windowToken, 0)
        editText!!.clearFocus()
    }

    fun isRecording(): Boolean {
        return audioRecorder != null && audioRecorder!!.isRecording
    }

    fun handleActionResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // 请求码第 8~15 位为动作序号加一，低 8 位为动作自己的请求码
        val actionId = requestCode shl 16 shr 24
        // Zero means no action encoded its number in the code, so the result is not for the more
        // panel.
        if (actionId == 0) return
        val action = actionsById[actionId - 1]
        if (action == null) {
            LogUtil.d("InputPanel", "request code out of actions\' range baseAction == null")
            return
        }
        action.onActivityResult(requestCode and 255, resultCode, data)
    }

    fun release() {
        // After release, tipsController and handGuide are null, so a later setContainer no longer
        // re-registers tips.
        bqmm?.destroy()
        if (tipsController != null) {
            // The presenter is unregistered under its current sessionId before its view, pending
            // handler messages and Glide icon target are dropped.
            InputTipsRegistry.removePresenter(tipsController!!.sessionId, tipsController!!)
            tipsController!!.tipsView = null
            tipsController!!.handler.removeCallbacksAndMessages(null)
            ToastUtil.glideWith(tipsController!!.context).clear(tipsController!!.iconTarget)
            tipsController!!.iconTarget = null
            tipsController = null
        }
        if (handGuide != null) {
            handGuide!!.isLoading = false
            handGuide!!.bindTopicBar(null)
            handGuide!!.bindTopicList(null)
            handGuide = null
        }
    }

    // ---- 录音 ----

    fun finishRecording(forbidSend: Boolean) {
        recordStarted = false
        val window = container.activity.get()!!.getWindow()
        // setFlags with value 0 and the keep-screen-on mask clears only that flag and leaves the
        // other window flags as they are.
        window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // forbidSend is passed straight to completeRecord; finishRecordingIfActive passes true.
        audioRecorder!!.completeRecord(forbidSend)
        voiceBigButton!!.setBackgroundResource(R.drawable.im_voice_bottom_btn)
        stopRecordAnim()
    }

    /**
     * Runs whenever a recorder object exists, whether or not it is currently recording.
     */
    fun finishRecordingIfActive() {
        if (audioRecorder != null) {
            finishRecording(true)
        }
    }

    override fun onRecordReady() {
    }

    override fun onRecordStart(file: File, type: RecordType) {
        // recordStarted is set even when the button was already released; the pressed-state
        // background and animation are applied only while isRecordPressed is still true.
        recordStarted = true
        if (!isRecordPressed) {
            return
        }
        voiceBigButton!!.setBackgroundResource(R.drawable.im_voice_bottom_btn_selected)
        setRecordCancelState(false)
        startRecordAnim()
    }

    /**
     * The recorded file and its length become an audio message for the current account and session
     * type; the file is also handed to sendMessage.
     */
    override fun onRecordSuccess(file: File, length: Long, type: RecordType) {
        val message = MessageBuilder.createAudioMessage(
            container.account,
            container.sessionType,
            file,
            length
        )
        container.proxy.get()!!.sendMessage(message, file)
    }

    override fun onRecordFail() {
    }

    override fun onRecordCancel() {
    }

    /**
     * The animation stops at once, but recording only ends when OK is tapped, which calls
     * handleEndRecord with true and the reported seconds; Cancel does nothing.
     */
    override fun onRecordReachedMaxTime(seconds: Int) {
        stopRecordAnim()
        val dialog = EasyAlertDialogHelper.createOkCancelDiolag(
            container.activity.get(),
            "",
            container.activity.get()!!.getString(R.string.recording_max_time),
            false,
            object : EasyAlertDialogHelper.OnDialogActionListener {
                override fun doCancelAction() {
                }

                override fun doOkAction() {
                    audioRecorder!!.handleEndRecord(true, seconds)
                }
            }
        )
        dialog.show()
    }

    fun startRecordAnim() {
        playAudioLayout!!.visibility = View.VISIBLE
        // The background is set to the animation resource and then read back as an
        // AnimationDrawable, so that resource must be an animation-list, or the cast throws.
        recordAnimView!!.setBackgroundResource(R.drawable.anim_record_audio)
        recordAnimation = recordAnimView!!.background as AnimationDrawable
        recordAnimation!!.start()
    }

    fun setContainer(container: Container, customization: CustomizationInfo?) {
        this.container = container
        // The map is rebuilt from the current actions list, which may now include items added by
        // addAvChatActions or addLoveHelpAction, and every action is re-attached to the new
        // container.
        this.actionsById.clear()
        for (i in 0 until actions.size) {
            val action = actions[i]
            val size = actionsById.size
            actionsById[size] = action
            action.actionId = i
            action.attach(container)
        }
        // Moves the tips presenter to the new account: it is unregistered under the old id, its
        // pending messages, icon and current tip are dropped, and its view is hidden. It is then
        // registered and loaded under the new account.
        if (tipsController != null) {
            val account = container.account
            InputTipsRegistry.removePresenter(tipsController!!.sessionId, tipsController!!)
            tipsController!!.handler.removeCallbacksAndMessages(null)
            ToastUtil.glideWith(tipsController!!.context).clear(tipsController!!.iconTarget)
            tipsController!!.iconTarget = null
            tipsController!!.currentTip = null
            if (tipsController!!.tipsView != null) {
                tipsController!!.tipsView!!.visibility = View.GONE
            }
            tipsController!!.sessionId = account
            InputTipsRegistry.addPresenter(account, tipsController!!)
            InputTipsRegistry.loadTips(tipsController!!.sessionId, tipsController!!)
        }
    }

    fun stopRecordAnim() {
        playAudioLayout!!.visibility = View.GONE
        recordAnimView!!.setBackgroundResource(R.drawable.im_record_cancel)
        // Stops only a running animation; stopRecordAnim can run before any animation was created,
        // since recordAnimation starts null.
        if (recordAnimation != null && recordAnimation!!.isRunning) {
            recordAnimation!!.stop()
        }
    }

    fun highlightTab(tabIndex: Int) {
        // All four icons are reset first, so at most one shows as selected. Index 1 selects
        // expression, 3 gift and 5 more; 2 sets the same video drawable as the default, and any
        // other index, such as 0 from showTextInput, leaves all icons at their defaults.
        expressionButton!!.setImageResource(R.drawable.im_expression_default)
        videoButton!!.setImageResource(R.drawable.input_video)
        giftButton!!.setImageResource(R.drawable.default_im_gift)
        moreButton!!.setImageResource(R.drawable.im_more_default)
        if (tabIndex == 1) {
            expressionButton!!.setImageResource(R.drawable.im_expression_selected)
        } else if (tabIndex == 2) {
            videoButton!!.setImageResource(R.drawable.input_video)
        } else if (tabIndex == 3) {
            giftButton!!.setImageResource(R.drawable.im_gift_selected)
        } else if (tabIndex == 5) {
            moreButton!!.setImageResource(R.drawable.im_more_selected)
        }
        // The gift tips banner shows only for index 3 and only when it has content; every other
        // index hides it and cancels its scroll animation.
        if (tabIndex == 3) {
            if (!TextUtils.isEmpty(giftTipsView!!.content)) {
                giftTipsView!!.visibility = View.VISIBLE
                val tipsView = giftTipsView!!
                val tipsText = tipsView.tipsText
                // 提示文字从屏幕右侧向左循环滚动
                if (!TextUtils.isEmpty(tipsView.content)) {
                    val widthPixels = tipsView.resources.displayMetrics.widthPixels
                    if (widthPixels != 0) {
                        val text = tipsText.text.toString()
                        val textSize = tipsView.dp2px(tipsView.context, 14)
                        val paint = Paint()
                        paint.textSize = textSize.toFloat()
                        val measureText = paint.measureText(text)
                        if (!(measureText <= 0.1f)) {
                            // The banner width is the text width measured at 14 dp plus 32 dp;
                            // text narrower than 0.1 px is not animated.
                            tipsView.layoutParams.width = (tipsView.dp2px(tipsView.context, 32) + measureText).toInt()
                            tipsView.measuredWidth
                            if (tipsView.scrollAnimation != null) {
                                tipsView.scrollAnimation!!.cancel()
                            }
                            // The text slides from the right screen edge until it is fully off the
                            // left edge, over 12 s. Example: widthPixels 1080 and text 300 px move
                            // it from x 1080 to x -300, 1380 px per cycle.
                            val animation = TranslateAnimation(widthPixels.toFloat(), -1 * measureText, 0.0f, 0.0f)
                            tipsView.scrollAnimation = animation
                            animation.duration = 12000L
                            // Int.MAX_VALUE repeats keep the scroll going until highlightTab is
                            // called with another index, which cancels it.
                            tipsView.scrollAnimation!!.repeatCount = Int.MAX_VALUE
                            tipsView.scrollAnimation!!.repeatMode = -1
                            tipsView.scrollAnimation!!.interpolator = LinearInterpolator()
                            tipsView.startAnimation(tipsView.scrollAnimation)
                        }
                    }
                }
            }
        } else {
            giftTipsView!!.visibility = View.GONE
            if (giftTipsView!!.scrollAnimation != null) {
                giftTipsView!!.scrollAnimation!!.cancel()
            }
        }
    }

    /**
     * Closes the emoticon, more, voice, gift and topic panels, resets the tab icons and shows the
     * text row. The keyboard is then either shown after 300 ms or hidden, which also cancels any
     * pending keyboard show.
     */
    fun showTextInput(showKeyboard: Boolean) {
        hideEmoticonPanel()
        hideMorePanel()
        highlightTab(0)
        editText!!.visibility = View.VISIBLE
        voiceBottomLayout!!.visibility = View.GONE
        giftBottomLayout!!.visibility = View.GONE
        topicListView!!.visibility = View.GONE
        if (giftNumPopup != null) {
            giftNumPopup!!.dismiss()
        }
        textMessageLayout!!.visibility = View.VISIBLE
        if (showKeyboard) {
            handler.postDelayed(showKeyboardRunnable, 300L)
        } else {
            hideKeyboard()
        }
    }

    fun onTruthOrDareClick() {
        // A missing energy bean shows the error message for code 4 and stops before any request.
        if (container.proxy.get()!!.getIMEnergyQMDBean() == null) {
            ToastUtil.showToast(CommonParams.getErrorMessage(4))
            return
        }
        val privateMsg = CommonParams.checkPrivateMsg(container.proxy.get()!!.getIMEnergyQMDBean().privateMsg)
        // A non-null private-message notice from CommonParams blocks the request and is shown in a
        // dialog with a confirm button.
        if (privateMsg != null) {
            val dialog = MessageDialog(context)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentText(privateMsg)
            val dismissListener = DialogDismissListener(dialog)
            dialog.positiveButton.text = "确定"
            dialog.showPositiveButton(dismissListener)
            dialog.show()
            return
        }
        // When sexLabel is 0, a non-cancellable PrivateMessageDialog is shown instead of sending.
        if (container.proxy.get()!!.getIMEnergyQMDBean().sexLabel == 0) {
            val privateMessageDialog: Dialog = PrivateMessageDialog(context)
            privateMessageDialog.setCancelable(false)
            privateMessageDialog.setCanceledOnTouchOutside(false)
            privateMessageDialog.show()
            return
        }
        // The loading dialog is passed both to the POST and to SendTruthAskCallback, with the
        // partner's account sent as "tuid" on top of the common parameters.
        val loadingDialog = ProgressDialogUtil.showLoading(context, "正在发送中", false)
        val params = CommonParams.getCommonParams()
        params["tuid"] = container.account
        DeviceRestClient.post(
            loadingDialog,
            ServerUrls.buildHttpsUrl("/social/trueordare/ask"),
            RequestParams(params),
            SendTruthAskCallback(this, TruthAskResponse::class.java, loadingDialog),
            true
        )
    }

    fun updateCoinText() {
        // The coin balance is refreshed only while the gift panel is visible and the bean is
        // loaded; otherwise the old text is kept.
        if (giftBottomLayout!!.visibility == View.VISIBLE
            && container.proxy.get()!!.getIMEnergyQMDBean() != null) {
            giftCoinText!!.text = container.proxy.get()!!.getIMEnergyQMDBean().coin.toString()
        }
    }

    fun addLoveHelpAction() {
        if (loveHelpActionAdded) return
        val energyBean = container.proxy.get()!!.getIMEnergyQMDBean()
        // Returning before the flag is set lets a later call retry once the bean has loaded; after
        // that, missing ticket data or a status other than 1 or 2 ends it for good.
        if (energyBean == null) return
        loveHelpActionAdded = true
        val ticketData = energyBean.btn_love_help_ticket
        if (ticketData == null) return
        if (ticketData.status != 1 && ticketData.status != 2) return

        val enabledLiveData = LoveTicketStore.enabledLiveData
        val enabled = enabledLiveData.value == true
        // The ticket item is appended after the existing actions, with the current actionsById
        // size as its id, and attached to the container.
        val ticketAction = LoveTicketPanelItem(ticketData, enabled)
        ticketAction.actionId = actionsById.size
        ticketAction.attach(container)
        actions.add(ticketAction)
        val description = "add action: $ticketAction"
        // When the store reports the ticket as enabled, the more button gets a red dot, and the
        // LiveData is observed only if the activity is a BaseActivity that can serve as lifecycle
        // owner.
        if (enabled) {
            moreRedDot!!.visibility = View.VISIBLE
            val act = container.activity?.get() as? BaseActivity
            act?.let {
                enabledLiveData.observe(it, PanelVisibilityObserver(this))
            }
        }
    }

    /**
     * Passing false restores the normal tip and clears the backgrounds, then restarts the record
     * animation itself, so callers need not call startRecordAnim again.
     */
    fun setRecordCancelState(cancelled: Boolean) {
        if (cancelled) {
            timerTip!!.setText(R.string.recording_cancel_tip)
            recordAnimView!!.setBackgroundResource(R.drawable.im_record_cancel)
            timerTipContainer!!.setBackgroundResource(R.drawable.nim_cancel_record_red_bg)
        } else {
            timerTipContainer!!.setBackgroundResource(0)
            timerTip!!.setText(R.string.recording_cancel)
            recordAnimView!!.setBackgroundResource(0)
            startRecordAnim()
        }
    }

    fun addAvChatActions() {
        if (avChatActionsAdded) return
        val energyBean = container.proxy.get()!!.getIMEnergyQMDBean()
        if (energyBean == null) return
        avChatActionsAdded = true
        val audioStatus = energyBean.btn_audio
        // Only statuses 1 and 2 add a call action; any other value skips it.
        val needAudio = audioStatus == 1 || audioStatus == 2
        if (needAudio) {
            val action: BaseInputAction = AVChatAction(AVChatType.AUDIO)
            action.actionId = actionsById.size
            action.container = container
            // Both call actions are inserted at index 0, audio first and then video, so when both
            // are added, video comes first in the list and audio second.
            actions.add(0, action)
            val description = "add avChatAction: $action"
        }
        val videoStatus = energyBean.btn_video
        val needVideo = videoStatus == 1 || videoStatus == 2
        if (needVideo) {
            val action: BaseInputAction = AVChatAction(AVChatType.VIDEO)
            action.actionId = actionsById.size
            action.container = container
            actions.add(0, action)
            val description = "add avChatAction: $action"
        }
        // Without an attached actions view there is nothing to rebuild yet; the new actions are
        // already in the list.
        if (actionsViewAttached) {
            AVChatHelper.setupActionPager(rootView, actions)
        }
    }

    fun updateVideoButton() {
        val energyBean = container.proxy.get()!!.getIMEnergyQMDBean()
        if (energyBean == null) return
        val status = energyBean.btn_video
        val enabled = status == 1 || status == 2
        // Statuses 1 and 2 show the video button; any other status hides it along with the bubble.
        videoButton!!.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled && energyBean.is_show_video_bubble) {
            if (videoBubbleView == null) {
                // The bubble stub is inflated only on first need, since a ViewStub can be inflated
                // only once; later calls reuse videoBubbleView.
                videoBubbleView = videoTipStub!!.inflate()
            }
            videoBubbleView!!.visibility = View.VISIBLE
        } else {
            videoBubbleView?.let { it.visibility = View.GONE }
        }
    }

    companion object {
        @JvmStatic
        fun hideVoiceLayout(panel: InputPanel) {
            panel.voiceBottomLayout!!.visibility = View.GONE
        }

        @JvmStatic
        fun hideTopicList(panel: InputPanel) {
            panel.topicListView!!.visibility = View.GONE
        }

        @JvmStatic
        fun hideGiftPanel(panel: InputPanel) {
            // Closing the gift panel also dismisses the number popup if it was ever created.
            panel.giftBottomLayout!!.visibility = View.GONE
            if (panel.giftNumPopup != null) {
                panel.giftNumPopup!!.dismiss()
            }
        }

        @JvmStatic
        fun isTouchOutsideView(view: View, event: MotionEvent): Boolean {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            // A touch counts as outside when it is left or right of the view, or more than 40 px
            // above its top; below the top, any touch within the horizontal bounds counts as
            // inside. Example: for left 100, top 800, width 200, a touch at x 150 and y 770 is
            // inside, and one at y 750 is outside.
            if (event.rawX < left
                || event.rawX > left + view.width
                || event.rawY < top - 40
            ) {
                return true
            }
            return false
        }
    }
}
