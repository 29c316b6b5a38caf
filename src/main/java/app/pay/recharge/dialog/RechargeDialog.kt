/*
 * Fragment showing a recharge panel with a grid of price options and an Alipay or WeChat payment
 * choice, animated in and out over a mask view. loadPayConfig posts to /pay/pay_cfg and refills
 * the rebates list that the grid adapter reads, while selectRechargeType stores and highlights the
 * chosen method in file_settings preferences. Alipay results reach payHandler as PAY_FLAG
 * messages: status 9000 reloads the config and posts sign and result to /pay/isverify, and any
 * other status toasts and hides the panel. showPayView and hidePayView share isAnimating, so a
 * call made while it is set is dropped. onSessionStart and onSessionStop pulse the prompt view and
 * show or hide the panel.
 */
package app.pay.recharge.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter2.RechargeDialogAdapter
import app.bridge.DeviceRestClient
import app.bridge.LegacyJsonResponseHandler
import app.config.ServerUrls
import app.core.async.Analytics
import app.coroutine.context.CommonParams
import app.flags.FlagHolder
import app.login.LoginManager
import app.support.PrefsStore.EditorCompat
import app.util.ToastUtil
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.PayResult
import com.melvania.velrerex.bean.http.recharge.AlipayResponse
import com.melvania.velrerex.biz.anim.big.InitCfgResponse
import com.melvania.velrerex.biz.recharge.RechargeRebate
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.melvania.velrerex.my.view.NoScrollGridView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.noober.background.drawable.DrawableCreator
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import live.room.state.LiveFlags

class RechargeDialog: Fragment(), View.OnClickListener, DatingStateListener {

    private var rootView: View? = null
    private var alipayButton: TextView? = null
    private var wechatButton: TextView? = null
    private var closeIcon: View? = null
    private var rechargeMenu: RelativeLayout? = null
    @JvmField
    var payRoot: View? = null
    @JvmField
    var rechargeType: Int = 0
    private var priceGrid: NoScrollGridView? = null

    @JvmField
    var activity: AppCompatActivity? = null
    private var pulseAnimator: ObjectAnimator? = null
    private var promptView: View? = null
    private var maskView: View? = null

    private lateinit var selectedBackground: Drawable
    private lateinit var unselectedBackground: Drawable

    /**
     * The same list instance is handed to the adapter in onCreateView, so loadPayConfig clears and
     * refills it in place rather than replacing it.
     */
    lateinit var rebates: ArrayList<RechargeRebate>
    private lateinit var adapter: RechargeDialogAdapter
    /**
     * Written by AlipayVerifyCallback and sent as the sign parameter to /pay/isverify after a 9000
     * result.
     */
    var sign: String = "" //支付宝sign
    lateinit var wxApi: IWXAPI
    /**
     * Copied from the pay config reply and also passed to the adapter as its multiplier.
     */
    @JvmField
    var rate: Int = 0
    @JvmField
    var scenario: String? = null
    /**
     * Read from the activity intent's fromUid extra in onCreateView, 0 when the extra is absent.
     */
    @JvmField
    var fromUid: Int = 0
    /**
     * payHandler handles only messages whose what equals this value and ignores all others.
     */
    @JvmField
    val PAY_FLAG = 1

    /**
     * Holds -1 until a config loads; onResume hides the panel while it is 0 or below, and
     * loadPayConfig preselects the price equal to it.
     */
    private var firstPay: Int = -1

    /**
     * Comes from the activity's ViewModelProvider in onAttach, so it is shared with anything else
     * scoped to that activity; AlipayVerifyCallback sets isActive on it.
     */
    var viewModel: BelmeZoViewModel? = null

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates this fragment; msg.obj is cast to a Map of result strings for PayResult.
     */
    @SuppressLint("HandlerLeak")
    @JvmField
    val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == this@RechargeDialog.PAY_FLAG) {
                val payResult = PayResult(msg.obj as Map<String, String>)
                val payResultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                // Only 9000 takes this branch, which skips hidePayView and instead reloads prices
                // and asks the server to verify the payment.
                if (TextUtils.equals(resultStatus, "9000")) {
                    LiveFlags.defaultEnabled = false
                    ToastUtil.showToast("支付成功")
                    this@RechargeDialog.loadPayConfig()



                    val content   = payResultInfo
                    // Verification sends the sign stored by AlipayVerifyCallback together with the
                    // result string from PayResult.
                    val params = CommonParams.getCommonParams()
                    params["sign"] = sign
                    params["content"] = content
                    DeviceRestClient.postWithBuvid(
                        ServerUrls.buildHttpsUrl("/pay/isverify"),
                        RequestParams(params),
                        AlipayPayCallback(this@RechargeDialog, AlipayResponse::class.java)
                    )
                } else {
                    // Each listed status gets its own toast and any other status a generic one;
                    // every non-9000 case then hides the panel.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast("支付结果确认中")
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.showToast("订单支付失败")
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast("取消支付")
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.showToast("网络连接出错")
                    } else {
                        ToastUtil.showToast("支付失败")
                    }
                    this@RechargeDialog.hidePayView()
                }
            }
        }
    }

    private var showAnimSet: AnimationSet? = null
    private var hideAnimSet: AnimationSet? = null
    private var scaleAnim: Animation? = null
    private var scaleInAnim: Animation? = null
    private var alphaInAnim: Animation? = null
    private var alphaOutAnim: Animation? = null

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Hides the mask at once, then plays the alpha-out and scale-in set and sets payRoot GONE when
     * it ends; does nothing while isAnimating is set, and exceptions are printed and swallowed.
     */
    fun hidePayView() {
        try {
            if (isAnimating) {
                return
            }
            // The mask is hidden before the GONE check, so it is cleared even when the panel is
            // already hidden.
            this.maskView?.visibility = View.GONE
            // A panel that is already GONE has nothing to hide.
            if (this.payRoot?.visibility == View.GONE) {
                return
            }
            // Animations are loaded lazily and cached; with a null activity they stay null, no set
            // is built and the panel stays as it is.
            if (this.scaleInAnim == null) {
                val currentActivity = this.activity
                if (currentActivity != null) {
                    this.scaleInAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.scale_in)
                }
            }
            if (this.alphaOutAnim == null) {
                val currentActivity = this.activity
                if (currentActivity != null) {
                    this.alphaOutAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.alpha_out)
                    this.alphaOutAnim?.duration = 100L
                }
            }
            if (this.hideAnimSet == null && this.alphaOutAnim != null && this.scaleInAnim != null) {
                this.hideAnimSet = AnimationSet(false)
                this.hideAnimSet?.addAnimation(this.alphaOutAnim)
                this.hideAnimSet?.addAnimation(this.scaleInAnim)
            }
            // The cached set gets a fresh listener on every call; isAnimating stays true until
            // onAnimationEnd sets the panel GONE and clears it.
            this.hideAnimSet?.let {
                it.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        this@RechargeDialog.payRoot?.visibility = View.GONE
                        this@RechargeDialog.isAnimating = false
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
                this@RechargeDialog.payRoot?.startAnimation(it)
                isAnimating = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Volatile
    private var isAnimating = false

    /**
     * Requests the price list with isdialog=1, the channel and the scenario when it is non-empty;
     * the reply writes into rebates and adapter, which onCreateView must already have initialized.
     */
    fun loadPayConfig() {
        val requestParams = CommonParams.getCommonParams()
        requestParams.put("isdialog", "1")

        if (!this.scenario.isNullOrEmpty()) {
            requestParams.put("scenario", this.scenario!!)
        }

        requestParams.put("channel", LoginManager.getInstance().channel.toString() + "")
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/pay/pay_cfg"),
            RequestParams(requestParams),
            object : LegacyJsonResponseHandler(InitCfgResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    // Returns when the fragment is not added, since getString needs an attached
                    // context.
                    if (!this@RechargeDialog.isAdded) {
                        return
                    }
                    ToastUtil.showToast(this@RechargeDialog.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    // Any result other than 1, or a null data field, leaves the current list
                    // untouched and shows nothing.
                    if (response.result == 1 && (response as InitCfgResponse).data != null) {
                        this@RechargeDialog.firstPay = response.data.first_pay
                        this@RechargeDialog.rate = response.data.rate
                        this@RechargeDialog.rebates.clear()
                        // Marks as selected each entry whose price equals first_pay; for example,
                        // first_pay 6 with prices 6, 30 and 98 selects only the 6 entry, and a
                        // value matching no price selects none.
                        response.data.price_list.forEach {
                            if (this@RechargeDialog.firstPay == it.price) {
                                it.isSelect = true
                            }
                        }
                        this@RechargeDialog.rebates.addAll(response.data.price_list)
                        // The adapter gets the rate as its multiplier before notifyDataSetChanged
                        // redraws the grid.
                        this@RechargeDialog.adapter.multiplier = response.data.rate
                        this@RechargeDialog.adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Makes the prompt visible and wires clicks: the mask gets NoOpClickListener and the prompt a
     * PayPopClickListener holding this dialog; onSessionStart later pulses this prompt and the
     * panel methods toggle this mask.
     */
    fun bindPrompt(prompt: View?, mask: View?) {
        prompt?.visibility = View.VISIBLE

        this.promptView = prompt
        this.maskView = mask
        this.maskView?.setOnClickListener(NoOpClickListener.INSTANCE)
        this.promptView?.setOnClickListener(PayPopClickListener(this))
    }

    /**
     * Toggles the panel: when payRoot is GONE it becomes VISIBLE and plays the scale and alpha-in
     * set; otherwise, visible or null, the call falls through to hidePayView.
     */
    fun showPayView() {
        try {
            if (isAnimating) {
                return
            }
            this.maskView?.visibility = View.VISIBLE
            if (this.payRoot != null && this.payRoot!!.visibility == View.GONE) {
                this.payRoot?.visibility = View.VISIBLE
                if (this.scaleAnim == null) {
                    val currentActivity = this.activity
                    if (currentActivity != null) {
                        this.scaleAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.scale)
                    }
                }
                if (this.alphaInAnim == null) {
                    val currentActivity = this.activity
                    if (currentActivity != null) {
                        this.alphaInAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.alpha_in)
                    }
                }
                if (this.showAnimSet == null && this.scaleAnim != null && this.alphaInAnim != null) {
                    this.showAnimSet = AnimationSet(false)
                    this.showAnimSet?.addAnimation(this.scaleAnim)
                    this.showAnimSet?.addAnimation(this.alphaInAnim)
                    this.showAnimSet?.startOffset = 10L
                }
                this.showAnimSet?.let {
                    // isAnimating is cleared when the show animation starts rather than when it
                    // ends, so a hidePayView call can interrupt it once it is running.
                    it.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            this@RechargeDialog.isAnimating = false
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                    this@RechargeDialog.payRoot?.startAnimation(it)
                    isAnimating = true
                }
                return
            }
            hidePayView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the type under recharge_type in file_settings, records it in rechargeType and swaps
     * backgrounds and text colors; 0 highlights Alipay, any other value WeChat. Does nothing while
     * activity is null and needs the buttons and backgrounds from onCreateView.
     */
    private fun selectRechargeType(type: Int) {
        val currentActivity = this.activity
        if (currentActivity != null) {
            val editor = currentActivity.getSharedPreferences("file_settings", 0).edit()
            editor.putInt("recharge_type", type)
            EditorCompat.apply(editor)
            this.rechargeType = type
            if (type == DEFAULT_TYPE) {
                this.wechatButton!!.background = this.unselectedBackground
                this.wechatButton!!.setTextColor(ContextCompat.getColor(currentActivity, R.color.grey))
                this.alipayButton!!.background = this.selectedBackground
                this.alipayButton!!.setTextColor(ContextCompat.getColor(currentActivity, R.color.theme_text_color))
                return
            }
            this.wechatButton!!.background = this.selectedBackground
            this.wechatButton!!.setTextColor(ContextCompat.getColor(currentActivity, R.color.theme_text_color))
            this.alipayButton!!.background = this.unselectedBackground
            this.alipayButton!!.setTextColor(ContextCompat.getColor(currentActivity, R.color.grey))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an AppCompatActivity leaves activity and viewModel null.
        if (context is AppCompatActivity) {
            this.activity = context
            this.viewModel = ViewModelProvider(context)[BelmeZoViewModel::class.java]
        }
    }

    override fun onClick(view: View) {
        // Clicks on rechargeMenu match no branch, so its listener only consumes them.
        when (view.id) {
            R.id.close_ico -> this.hidePayView()
            R.id.wechat_recharge -> this.selectRechargeType(1)
            R.id.zfb_recharge -> this.selectRechargeType(0)

        }
    }

    /**
     * Binds views and listeners and reads scenario and fromUid from the activity intent before
     * loadPayConfig, so the request carries the scenario; with a non-null activity it also builds
     * the button backgrounds, restores the payment type and attaches the price grid.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?)
    : View? {
        this.rootView = layoutInflater.inflate(R.layout.coin_view, viewGroup, false)
        this.rootView?.findViewById<TextView>(R.id.dialog_top_title)
        this.rootView?.findViewById<TextView>(R.id.dialog_top_tips)
        this.alipayButton = this.rootView?.findViewById<TextView>(R.id.zfb_recharge)
        this.wechatButton = this.rootView?.findViewById<TextView>(R.id.wechat_recharge)
        this.closeIcon = this.rootView?.findViewById(R.id.close_ico)
        this.priceGrid = this.rootView?.findViewById<NoScrollGridView>(R.id.recharge_grid)
        this.rechargeMenu = this.rootView?.findViewById<RelativeLayout>(R.id.rechargemoney_menu)
        this.payRoot = this.rootView?.findViewById(R.id.payroot)
        this.closeIcon?.setOnClickListener(this)
        this.wechatButton?.setOnClickListener(this)
        this.alipayButton?.setOnClickListener(this)
        this.rechargeMenu?.setOnClickListener(this)
        this.activity?.intent?.let {
            this.scenario = it.getStringExtra("scenario")
            this.fromUid = it.getIntExtra("fromUid", 0)
        }
        activity?.let { currentActivity ->
            this.wxApi = WXAPIFactory.createWXAPI(currentActivity.applicationContext, "YOUR_WECHAT_APP_ID")
            this.wxApi.registerApp("YOUR_WECHAT_APP_ID")
            this.selectedBackground = DrawableCreator.Builder().setCornersRadius(ScreenUtil.dip2px(2.0f).toFloat()).setSolidColor(ContextCompat.getColor(currentActivity, R.color.main_color)).build()
            this.unselectedBackground = DrawableCreator.Builder().setCornersRadius(ScreenUtil.dip2px(2.0f).toFloat()).setSolidColor(ContextCompat.getColor(currentActivity, R.color.transparent)).setStrokeColor(ContextCompat.getColor(currentActivity, R.color.grey)).setStrokeWidth(ScreenUtil.dip2px(1.0f).toFloat()).build()
            DrawableCreator.Builder().setCornersRadius(ScreenUtil.dip2px(5.0f).toFloat()).setSolidColor(ContextCompat.getColor(currentActivity, R.color.main_color)).build()
            // Special channels hide the WeChat button; 1 is written to recharge_type, then
            // selectRechargeType(0) overwrites it with 0 and highlights Alipay.
            if (LoginManager.getInstance().isSpecialChannel) {
                val editor = currentActivity.getSharedPreferences(
                    "file_settings",
                    Context.MODE_PRIVATE
                ).edit()
                editor.putInt("recharge_type", 1)
                EditorCompat.apply(editor)
                wechatButton!!.visibility = View.GONE
                this.selectRechargeType(0)
            } else {
                // Other channels restore the last stored type, defaulting to 0 when none was
                // stored.
                selectRechargeType(currentActivity.getSharedPreferences("file_settings", 0).getInt("recharge_type", 0))
            }
            // The list starts empty, so the grid shows nothing until loadPayConfig fills it.
            this.rebates = ArrayList()
            this.adapter = RechargeDialogAdapter(currentActivity, 0, this.rebates)
            this.priceGrid?.adapter = this.adapter
            this.priceGrid?.onItemClickListener = RechargeItemClickListener(this)
        }
        this.loadPayConfig()
        return rootView
    }

    /**
     * Acts only when FlagHolder.flag is set: hides the panel if no positive first_pay has loaded,
     * reloads the config and clears the flag so the next resume skips this.
     */
    override fun onResume() {
        if (FlagHolder.flag) {
            if (this.firstPay <= 0) {
                this.hidePayView()
            }
            this.loadPayConfig()
            FlagHolder.flag = false
        }
        super.onResume()
    }

    /**
     * Builds the prompt pulse once (alpha 1 to 0.4 over 300 ms, reversing forever), which needs
     * bindPrompt to have set promptView; starts it if not started, then auto-shows a hidden panel
     * and logs auto_showPayPop.
     */
    override fun onSessionStart() {
        if (pulseAnimator == null && promptView != null) {
            pulseAnimator = ObjectAnimator.ofFloat(promptView!!, "alpha", 1f, 0.4f).setDuration(300L)
            pulseAnimator!!.repeatMode = ValueAnimator.REVERSE
            pulseAnimator!!.repeatCount = ValueAnimator.INFINITE
        }
        if (pulseAnimator != null && !pulseAnimator!!.isStarted) {
            pulseAnimator!!.start()
        }

        val payRoot = this.payRoot
        //自动弹框
        if (payRoot != null && payRoot.visibility == View.GONE) {
            Analytics.getInstance().logEvent("belmezo", "auto_showPayPop")
            this.showPayView()
        }
    }

    /**
     * Resets the prompt alpha to 1 and drops the animator, so the next onSessionStart builds a
     * fresh one.
     */
    override fun onSessionStop() {
        pulseAnimator?.cancel()
        promptView?.alpha = 1f
        pulseAnimator = null

        // Also hides the panel, though hidePayView drops this call while isAnimating is set.
        this.hidePayView()
    }
}
