/*
 * Starts an in-app recharge through Alipay or WeChat and reports the outcome to a React Native
 * Promise as a map with type, code and message. startPay records the promise and payment type in
 * shared companion state, then runs PayCoroutine on the main thread. PayCoroutine requests order
 * parameters from the server and then launches the native SDK, opens an H5 page in a browser, or
 * fails with a negative code. Native Alipay outcomes are handled as MSG_PAY_RESULT messages on
 * handler. H5 and native WeChat outcomes are picked up in onPayResume when the registered activity
 * resumes. Results go through sendResult, which clears the paying flag that blocks a second
 * concurrent payment.
 */
package com.melvania.velrerex.utils

import android.content.Intent
import android.net.Uri
import app.res.ids.ActivityStack
import app.core.async.AlipayDataObserver
import app.core.async.OpenWechatListener as ClickListener
import app.core.async.DismissDialogListener as DelayedDismissRunnable
import app.core.async.AlipayRunnable as PayRunnable
import app.core.async.WeChatDataObserver
import app.coroutine.context.CommonParams
import app.bridge.DeviceRestClient
import app.config.ServerUrls
import app.state.SessionState
import app.ui.dialog.MessageDialog
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.recharge.NewAlipayResponse
import com.melvania.velrerex.bean.http.recharge.NewWeChatResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.melvania.velrerex.bean.PayResult
import com.melvania.velrerex.bean.http.recharge.AlipayResponse
import com.melvania.velrerex.bean.http.recharge.OrderStatusResponse
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.flags.FlagHolder
import live.room.state.LiveFlags
import app.core.async.AlipayResponseObserver
import app.core.async.DetachLifecycleTask as QueryRunnable
import app.core.async.RemoveLifecycleObserverTask as ResultRunnable
import app.core.async.RemoveLifecycleObserverTask as WeChatQueryRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 充值工具类
 *
 * 1.支付宝支付
 * 2.微信支付
 */
class PayUntils private constructor() : LifecycleObserver {

    /**
     * All payment state lives here and is shared by every call, so only one payment can be tracked
     * at a time; instance is the single object registered as lifecycle observer.
     */
    companion object {

        @JvmField
        val instance = PayUntils()

        /**
         * Payment method ids; TYPE_OTHER is both the initial payType and the type reported for an
         * unsupported method.
         */
        const val TYPE_WECHAT = 1
        const val TYPE_ALIPAY = 2
        const val TYPE_OTHER = 3

        /**
         * Set by startPay and read by queryPayStatus and onPayResume to choose which saved order
         * data to use.
         */
        var payType = TYPE_OTHER
        /**
         * Copied from the last startPay call and forwarded to the status query when non-null.
         */
        var fromUid: String? = ""
        /**
         * Top activity captured when the companion loads and again at the start of each
         * PayCoroutine run; used for dialogs, browser intents and as lifecycle owner.
         */
        @JvmField
        var activity: AppCompatActivity? = null
        var wxApi: IWXAPI? = null
        val APP_ID = "YOUR_WECHAT_APP_ID"

        /**
         * Promise of the payment in progress; replaced on each accepted startPay, so results sent
         * later from handler or onPayResume resolve whichever promise is current.
         */
        var pendingPromise: Promise? = null
        /**
         * True from an accepted startPay until sendResult sees a code other than -9.
         */
        var paying = false
        @JvmField
        val MSG_PAY_RESULT = 1

        /**
         * Reset by startPay and set true just after the external payment UI is launched;
         * onPayResume ignores resumes until then.
         */
        @Volatile
        var resultReceived = false

        /**
         * Last order responses from the server, kept so queryPayStatus can send the order ids; set
         * to null when the order request returns nothing.
         */
        var alipayData: NewAlipayResponse.AlipayData? = null
        var weChatData: NewWeChatResponse.WeChatData? = null

        /**
         * Runs once, when the companion is first loaded, for example on first access to instance;
         * if no activity is on the stack then, wxApi stays null and nothing in this class creates
         * it later, so WeChat payments end with -8.
         */
        init {
            activity = ActivityStack.getInstance().top()
            activity?.let {
                wxApi = WXAPIFactory.createWXAPI(it.applicationContext, APP_ID)
                wxApi?.registerApp(APP_ID)
            }
        }

        /**
         * The no-argument Handler constructor binds it to the looper of the thread that loads the
         * companion.
         */
        @SuppressLint("HandlerLeak")
        @JvmField
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == MSG_PAY_RESULT) {
                    // msg.obj must be a PayObj; any other object fails the cast.
                    val payObj = msg.obj as PayObj
                    val payResult = PayResult(payObj.result)
                    val sign = payObj.sign
                    val resultStatus = payResult.resultStatus

                    // Maps resultStatus to a result code: 9000 gives 1, while 8000, 4000, 6001 and
                    // 6002 keep their own number; anything else, including a null status, gives
                    // -1.
                    when {
                        TextUtils.equals(resultStatus, "9000") -> {
                            // On success it disables LiveFlags.defaultEnabled, shows a toast and
                            // posts the sign and raw result content to /pay/isverify; the promise
                            // is resolved with code 1 at once, without waiting for that request.
                            LiveFlags.defaultEnabled = false
                            app.util.ToastUtil.showToast("支付成功")
                            val result = payResult.result
                            val map = CommonParams.getCommonParams()
                            map.put("sign", sign)
                            map.put("content", result)
                            DeviceRestClient.postWithBuvid(
                                ServerUrls.buildHttpsUrl("/pay/isverify"),
                                RequestParams(map),
                                AlipayResponseObserver(AlipayResponse::class.java))
                            instance.sendResult(
                                instance.createResult(TYPE_ALIPAY, 1, "支付成功"),
                                pendingPromise)
                        }
                        TextUtils.equals(resultStatus, "8000") -> {
                            instance.sendResult(
                                instance.createResult(TYPE_ALIPAY, 8000, "支付结果确认中"),
                                pendingPromise)
                        }
                        TextUtils.equals(resultStatus, "4000") -> {
                            instance.sendResult(
                                instance.createResult(TYPE_ALIPAY, 4000, "订单支付失败"),
                                pendingPromise)
                        }
                        TextUtils.equals(resultStatus, "6001") -> {
                            instance.sendResult(
                                instance.createResult(TYPE_ALIPAY, 6001, "取消支付"),
                                pendingPromise)
                        }
                        TextUtils.equals(resultStatus, "6002") -> {
                            instance.sendResult(
                                instance.createResult(TYPE_ALIPAY, 6002, "网络连接出错"),
                                pendingPromise)
                        }
                        else -> {
                            instance.sendResult(
                                instance.createResult(TYPE_ALIPAY, -1, "支付失败"),
                                pendingPromise)
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the order status of the current payment using the ids saved from the
     * order response. It does nothing when payType is TYPE_OTHER or the matching order data is
     * null, and the response goes to a callback chosen by payType.
     */
    fun queryPayStatus() {
        if (payType == TYPE_ALIPAY) {
            if (alipayData != null) {
                val map = CommonParams.getCommonParams()
                map.put("roomid", "${SessionState.getInstance().uid}")
                map.put("merOrderId", alipayData?.merOrderId)
                map.put("mid", alipayData?.mid)
                map.put("tid", alipayData?.tid)
                // paytype is the numeric payType, so "2" for Alipay and "1" for WeChat.
                map.put("paytype", "$payType")
                map.put("scenario", "wallet")
                fromUid?.let { map.put("fromUid", it) }
                DeviceRestClient.postWithBuvid(
                    ServerUrls.buildHttpsUrl("/pay/ums_pay_query"),
                    RequestParams(map),
                    AlipayQueryCallback(OrderStatusResponse::class.java))
            }
        } else if (payType == TYPE_WECHAT) {
            if (weChatData != null) {
                val map = CommonParams.getCommonParams()
                map.put("roomid", "${SessionState.getInstance().uid}")
                map.put("merOrderId", weChatData?.merOrderId)
                map.put("mid", weChatData?.mid)
                map.put("tid", weChatData?.tid)
                map.put("paytype", "$payType")
                map.put("scenario", "wallet")
                fromUid?.let { map.put("fromUid", it) }
                DeviceRestClient.postWithBuvid(
                    ServerUrls.buildHttpsUrl("/pay/ums_pay_query"),
                    RequestParams(map),
                    WeChatQueryCallback(OrderStatusResponse::class.java))
            }
        }
    }

    /**
     * Carried in msg.obj of MSG_PAY_RESULT: result feeds PayResult and sign is forwarded to the
     * verify request.
     */
    data class PayObj(
        val result: Map<String, String>,
        val sign: String)

    /**
     * Builds the map passed to the Promise; code 1 means success, and negative codes mark local
     * failures such as -9 for a duplicate start.
     */
    fun createResult(type: Int, code: Int, message: String): WritableMap {
        val map = Arguments.createMap()
        map.putInt("type", type)
        map.putInt("code", code)
        map.putString("message", message)
        return map
    }

    /**
     * Entry point that rejects a call with -9 while another payment is in flight. Otherwise it
     * resets resultReceived, records type, promise and fromUid in the companion and starts
     * PayCoroutine. It returns before the payment finishes.
     */
    fun startPay(type: Int, amount: Long, coins: Int, scenario: String, fromUid: String?, promise: Promise) {
        if (paying) {
            sendResult(createResult(type, -9, "当前已在支付中"), promise)
            return
        }
        // The state is set before launching because PayCoroutine and the later callbacks read it
        // from the companion.
        paying = true
        resultReceived = false
        payType = type
        pendingPromise = promise
        Companion.fromUid = fromUid

        // GlobalScope is not tied to any activity, so the coroutine keeps running if the caller
        // goes away.
        GlobalScope.launch(Dispatchers.Main) {
            PayCoroutine(type, amount, coins, scenario, fromUid)(this)
        }
    }

    /**
     * Any code except -9 ends the payment, so a rejected duplicate start does not unlock the one
     * still running; 8000 also clears paying. With a null promise nothing is resolved, but paying
     * is still updated.
     */
    fun sendResult(result: WritableMap, promise: Promise?) {
        if (result.hasKey("code") && result.getInt("code") != -9) {
            paying = false
        }
        promise?.resolve(result)
    }

    /**
     * Called when an activity that PayUntils was added to resumes, normally after the user returns
     * from the browser or WeChat.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onPayResume() {
        try {
            if (payType == TYPE_ALIPAY) {
                if (alipayData != null) {
                    // With gateway "1", the result is not known locally, so it is fetched with
                    // queryPayStatus and a follow-up task built with this instance is posted 100
                    // ms later.
                    if (alipayData!!.payGatewayType.equals("1")) {
                        // 使用 volatile 变量确保可见性
                        if (!resultReceived) return

                        queryPayStatus()
                        // If activity is null, the follow-up task is not posted.
                        activity?.mainLooper?.let {
                            Handler(it).postDelayed(QueryRunnable(this), 100)
                        }
                    }
                }
            } else if (payType == TYPE_WECHAT) {
                // WeChat takes the same query path for gateway "1"; any other gateway is treated
                // as the native SDK, and its result is read from FlagHolder.flag.
                if (weChatData != null && weChatData!!.payGatewayType.equals("1")) {
                    if (!resultReceived) return

                    queryPayStatus()
                    activity?.mainLooper?.let {
                        Handler(it).postDelayed(WeChatQueryRunnable(this), 100)
                    }
                } else {
                    if (!resultReceived) return

                    // The flag is cleared in both branches so a stale true is not reused by the
                    // next payment.
                    if (FlagHolder.flag) {
                        sendResult(createResult(TYPE_WECHAT, 1, "支付成功"), pendingPromise)
                        FlagHolder.flag = false
                    } else {
                        sendResult(createResult(TYPE_WECHAT, -1, "支付失败"), pendingPromise)
                        FlagHolder.flag = false
                    }
                    activity?.mainLooper?.let {
                        Handler(it).postDelayed(ResultRunnable(this), 100)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception here reports failure with code -1 and TYPE_WECHAT, whichever method
            // was paying.
            sendResult(createResult(TYPE_WECHAT, -1, "支付失败"), pendingPromise)
            e.printStackTrace()
        }
    }

    /**
     * 充值协程
     *
     * @param type         支付方式
     */
    inner class PayCoroutine(private val type: Int, private val money: Long,
                       private val num: Int, private val scene: String?, private val fromUid: String?) :
        suspend (CoroutineScope) -> Unit {

        /**
         * Runs on the main thread, and each suspendCoroutine pauses until the observer resumes the
         * continuation with parsed order data or null. If it is never resumed, no result is sent
         * and paying stays true.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            // Refreshes activity so dialogs, intents and lifecycle registration use the current
            // top activity.
            activity = ActivityStack.getInstance().top()
            if (type == TYPE_ALIPAY) {        //支付宝支付
                val alipayData = suspendCoroutine<NewAlipayResponse.AlipayData?> { cont ->
                    val map = CommonParams.getCommonParams()
                    map.put("roomid", "${SessionState.getInstance().uid}")
                    // coin is num times money, e.g. num 10 and money 6 send "60"; total_fee is
                    // money alone.
                    map.put("coin", (num * money).toString())
                    map.put("total_fee", money.toString())
                    map.put("paytype", type.toString())
                    if(!scene.isNullOrEmpty()){
                        map.put("scenario",scene)
                    }
                    if(fromUid!=null){
                        map.put("fromUid",fromUid)
                    }
                    DeviceRestClient.postWithBuvid(
                        ServerUrls.buildHttpsUrl(""),
                        RequestParams(map),
                        AlipayDataObserver(cont, NewAlipayResponse::class.java)
                    )
                }
                // It is saved even when null, so queryPayStatus skips the query instead of reusing
                // a previous order.
                PayUntils.alipayData = alipayData
                if (alipayData == null) {
                    sendResult(
                        createResult(TYPE_ALIPAY, -5, ""),
                        pendingPromise
                    )
                    return
                }
                val sign = alipayData.sign
                val sign_data = alipayData.sign_data
                val payGatewayType = alipayData.payGatewayType
                val url = alipayData.url
                // Captured into a local so the null check smart-casts for the native branch.
                val topActivity = activity
                //判断当前是哪一种支付方式
                if (topActivity == null) {
                    //当没找到当前界面的时候
                    sendResult(
                        createResult(TYPE_ALIPAY, -2, ""),
                        pendingPromise
                    )
                    return
                } else {
                    // Gateway "0" runs PayRunnable on a new thread; no lifecycle observer is added
                    // and resultReceived stays false on this path.
                    if (payGatewayType == "0") { //原生支付宝支付方式
                        val thread = Thread(
                            PayRunnable(
                                topActivity,
                                sign_data,
                                sign
                            )
                        )
                        thread.start()
                    } else {
                        //跳转到H5页面
                        activity?.lifecycle?.addObserver(this@PayUntils)
                        // The observer is registered before leaving the app, and resultReceived is
                        // then marked, so the next resume lets onPayResume run the status query.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity!!.startActivity(intent)
                        resultReceived = true
                    }
                }
                return
            } else if (type == TYPE_WECHAT) {       //微信支付
                // The WeChat API must exist and the app must be installed before any order is
                // requested; otherwise -8 or -4 is sent at once.
                val api = wxApi
                if (api == null) {
                    sendResult(
                        createResult(TYPE_WECHAT, -8, ""),
                        pendingPromise
                    )
                    return
                } else if (!api.isWXAppInstalled) {
                    // 未安装微信
                    val mContext = activity
                    // The download prompt is shown only if an activity is known, but -4 is sent
                    // either way.
                    if (mContext != null) {
                        val dialog = MessageDialog(mContext)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setContentText("未安装微信,是否马上下载")
                        dialog.setPositiveButton(
                            mContext.getResources().getString(R.string.btn_ok),
                            ClickListener(dialog, mContext)
                        )
                        dialog.setNegativeButton(
                            mContext.getResources().getString(R.string.btn_cancel),
                            DelayedDismissRunnable(dialog)
                        )
                        dialog.show()
                    }
                    sendResult(
                        createResult(TYPE_WECHAT, -4, ""),
                        pendingPromise
                    )
                    return
                }
                val weChatData =
                    suspendCoroutine<NewWeChatResponse.WeChatData?> { cont -> //去请求后台获取微信支付参数
                        val map = CommonParams.getCommonParams()
                        map.put("roomid", "${SessionState.getInstance().uid}")
                        // coin here is 100 times money regardless of num, e.g. money 6 sends
                        // "600", and paytype is the fixed string "0".
                        map.put("coin", (100 * money).toString())
                        map.put("total_fee", (money).toString())
                        map.put("deviceSystemName", "android")
                        map.put("paytype","0")
                        if(!scene.isNullOrEmpty()){
                            map.put("scenario",scene)
                        }
                        if(fromUid!=null){
                            map.put("fromUid",fromUid)
                        }
                        DeviceRestClient.postWithBuvid(
                            ServerUrls.buildHttpsUrl(""),
                            RequestParams(map),
                            WeChatDataObserver(cont, NewWeChatResponse::class.java)
                        )
                    }
                PayUntils.weChatData = weChatData
                if (weChatData == null) {
                    //请求支付参数发生严重错误
                    sendResult(
                        createResult(TYPE_WECHAT, -5, ""),
                        pendingPromise
                    )
                    return
                }
                // The parameters are used only when return_msg is empty; any other text is
                // reported as -5.
                if (weChatData.return_msg == "") {
                    // 获取参数成功,开始支付
                    if (weChatData.payGatewayType == "0") { //唤醒微信支付
                        // The observer is added before sendReq so the return to the app reaches
                        // onPayResume, which then reads FlagHolder.flag.
                        activity?.lifecycle?.addObserver(this@PayUntils)
                        val req = PayReq()
                        req.appId = weChatData.appid //应用ID
                        req.partnerId = weChatData.mch_id
                        req.prepayId = weChatData.prepay_id
                        // packageValue and extData are fixed values; the other fields come
                        // straight from the server response.
                        req.packageValue = "Sign=WXPay"
                        req.nonceStr = weChatData.nonce_str
                        req.timeStamp = weChatData.timestamp
                        req.sign = weChatData.sign
                        req.extData = "app data"
                        wxApi?.sendReq(req)
                        resultReceived = true
                    } else { //跳转h5页面支付
                        activity?.lifecycle?.addObserver(this@PayUntils)
                        val mContext = activity
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(weChatData.url))
                        mContext!!.startActivity(intent)
                        resultReceived = true
                    }
                } else {
                    //微信生成支付参数错误
                    sendResult(
                        createResult(TYPE_WECHAT, -5, ""),
                        pendingPromise
                    )
                }
                return
            }

            //不支持的
            sendResult(
                createResult(
                    TYPE_OTHER,
                    -3,
                    "不支持的支付方式"
                ), pendingPromise
            )
            // Reached only for a type other than TYPE_ALIPAY or TYPE_WECHAT, after -3 has been
            // sent with TYPE_OTHER.
            return
        }
    }
}
