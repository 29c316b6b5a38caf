package com.melvania.velrerex.utils

import android.content.Intent
import android.net.Uri
import app.res.ids.ActivityStack
import app.core.async.AlipayDataObserver
import app.core.main.async.ClickListener
import app.core.main.async.DelayedDismissRunnable
import app.core.main.async.PayRunnable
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

/**
 * 充值工具类
 *
 * 1.支付宝支付
 * 2.微信支付
 */
object PayUntils {
    /**
     * 充值协程
     *
     * @param type         支付方式
     */
    class PayCoroutine(private val type: Int, private val money: Long,
                       private val num: Int, private val scene: String?, private val fromUid: String?) :
        suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            activity = ActivityStack.getInstance().top()
            if (type == TYPE_ALIPAY) {        //支付宝支付
                val alipayData = suspendCoroutine<NewAlipayResponse.AlipayData?> { cont ->
                    val map = CommonParams.newParamMap()
                    map.put("roomid", "${SessionState.getInstance().count}")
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
                        activity?.lifecycle?.addObserver(PayUntils)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity!!.startActivity(intent)
                        resultReceived = true
                    }
                }
                return
            } else if (type == TYPE_WECHAT) {       //微信支付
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
                        val map = CommonParams.newParamMap()
                        map.put("roomid", "${SessionState.getInstance().count}")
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
                if (weChatData.return_msg == "") {
                    // 获取参数成功,开始支付
                    if (weChatData.payGatewayType == "0") { //唤醒微信支付
                        activity?.lifecycle?.addObserver(PayUntils)
                        val req = PayReq()
                        req.appId = weChatData.appid //应用ID
                        req.partnerId = weChatData.mch_id
                        req.prepayId = weChatData.prepay_id
                        req.packageValue = "Sign=WXPay"
                        req.nonceStr = weChatData.nonce_str
                        req.timeStamp = weChatData.timestamp
                        req.sign = weChatData.sign
                        req.extData = "app data"
                        wxApi?.sendReq(req)
                        resultReceived = true
                    } else { //跳转h5页面支付
                        activity?.lifecycle?.addObserver(PayUntils)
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
            return
        }
    }
}
