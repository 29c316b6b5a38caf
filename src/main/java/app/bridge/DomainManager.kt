/*
 * Runs a domain check and then a domain switch. scheduleDomainCheck subscribes to initSubject,
 * posts a check request for each trigger that passes, and stores the returned effect in
 * SharedPreferences. When that effect is nonzero, it calls fetchDomain with the stored callback.
 * fetchDomain posts credentials chosen by login type, writes the returned hosts into the
 * ServerUrls maps and reports the outcome to the callback. isCheckSuccess gates the stream, and
 * once a nonzero effect is stored, later scheduleDomainCheck calls return early.
 */
package app.bridge

import android.annotation.SuppressLint
import android.content.Context
import app.config.ServerUrls
import app.coroutine.context.CommonParams
import app.login.LoginManager
import app.support.Logger
import com.commonLib.ContextApplication
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.MainApplication
import com.melvania.velrerex.bean.DomainCheckResponse
import com.melvania.velrerex.bean.DomainSwitchResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

/**
 * 域名切换管理类
 */
object DomainManager {
    /**
     * Emissions pass the check stream only while this is true; fetchDomain sets it false, and only
     * the stream's error handler sets it back.
     */
    @JvmField
    var isCheckSuccess = true
    /**
     * Callers push callbacks here to trigger a check; toSerialized lets onNext be called from
     * several threads.
     */
    @JvmField
    val initSubject: FlowableProcessor<InitCallback> = PublishProcessor.create<InitCallback>().toSerialized()
    /**
     * Holds the last callback that passed the throttle and filter; fetchDomain receives it after a
     * nonzero effect.
     */
    @JvmField
    var initCallback: InitCallback? = null
    /**
     * Holds the previous subscription, which is disposed before a new one is made so only one
     * stays active.
     */
    private var disposable: Disposable? = null

    /**
     * 读取本地域名检测状态
     */
    private fun readDomainEffect(): Int {
        // Falls back to MainApplication.instance when ContextApplication gives no context.
        val context = ContextApplication.get() ?: MainApplication.instance
        return context.getSharedPreferences("domainCheck", Context.MODE_PRIVATE)
            .getInt("domainCheck", 0)
    }

    /**
     * 开始域名检测任务
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun scheduleDomainCheck() {
        val effectState = readDomainEffect()
        Logger.d("domainCheck:读取本地effect=$effectState")
        // A stored nonzero effect means a check already took effect, so no subscription is made.
        if (effectState != 0) return

        disposable?.dispose()
        // throttleFirst keeps the first emission in each one-second window, e.g. pushes at 0 ms,
        // 400 ms and 1200 ms let through those at 0 and 1200.
        disposable = initSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .filter { isCheckSuccess }
            .doOnNext { initCallback = it }
            .flatMap {
                // Each check becomes a Flowable fed by ResponseObserver; BUFFER holds responses if
                // downstream lags.
                Flowable.create<HttpBaseResponse>({ emitter ->
                    DeviceRestClient.postWithBuvid(
                        ServerUrls.getApiUrl("/passport/domain_check"),
                        RequestParams(CommonParams.getCommonParams()),
                        ResponseObserver(emitter, DomainCheckResponse::class.java)
                    )
                }, BackpressureStrategy.BUFFER)
            }
            .filter { it.getResult() == 1 }
            .map { res -> (res as DomainCheckResponse).data!!.effect }
            .map { effect ->
                val context = ContextApplication.get() ?: MainApplication.instance
                // The effect is stored whatever its value, so 0 keeps future checks enabled and a
                // nonzero value stops them.
                context.getSharedPreferences("domainCheck", Context.MODE_PRIVATE)
                    .edit().putInt("domainCheck", effect).apply()
                effect
            }
            .filter { it != 0 }
            .doOnNext { Logger.d("domainCheck：本次检测发生效验") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only nonzero effects reach here: the domain is fetched again and the stored
                // callback retries the request that failed.
                fetchDomain(LoginManager.loginType, initCallback)
            }, {
                // An error ends this subscription; resetting the flag lets a stream made by a
                // later call pass its filter.
                isCheckSuccess = true
            })
    }

    /**
     * 判断本地是否已记录域名检测生效
     */
    @JvmStatic
    fun hasLocalEffect(): Boolean = readDomainEffect() != 0

    /**
     * 获取最新域名配置
     */
    @JvmStatic
    fun fetchDomain(type: LoginType, callback: InitCallback?) {
        // Set before the request so the check stream drops new triggers while a switch is pending.
        isCheckSuccess = false

        // Credentials depend on the login type, e.g. LOGIN adds phone and password and WECHAT adds
        // code; TOKEN adds nothing.
        val params = CommonParams.getCommonParams().apply {
            when (type) {
                LoginType.LOGIN -> {
                    put("phone", LoginManager.userId)
                    put("password", LoginManager.sessionKey)
                }
                LoginType.WECHAT -> put("code", LoginManager.neteaseToken)
                LoginType.ONEKEY -> {
                    put("code", LoginManager.neteaseAccid)
                    put("appId", "YOUR_APP_ID")
                }
                LoginType.CAPTCHA -> {
                    put("phone", LoginManager.userId)
                    put("msg_code", LoginManager.phoneNumber)
                }
                LoginType.SEND_MSG -> put("phone", LoginManager.userId)
                else -> {} // TOKEN 类型无需额外参数
            }
        }
        // type is added for every login type, after the type-specific fields.
        params["type"] = type.value
        Logger.d("fetchDomain参数type=${type.value}")

        DeviceRestClient.postWithBuvid(
            ServerUrls.getApiUrl("/passport/domain"),
            RequestParams(params),
            object : JsonResponseHandler(DomainSwitchResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    val domain = (response as DomainSwitchResponse).data?.domain
                    if (domain != null) {
                        // image and upload go to both apiHosts and testHosts, while gift, room_msg
                        // and news go only to apiHosts.
                        val apiHosts = ServerUrls.apiHosts
                        apiHosts["image"] = domain.image
                        val testHosts = ServerUrls.testHosts
                        testHosts["image"] = domain.image
                        apiHosts["upload"] = domain.upload
                        testHosts["upload"] = domain.upload
                        apiHosts["gift"] = domain.gift
                        apiHosts["room_msg"] = domain.room_msg
                        apiHosts["news"] = domain.news
                        Logger.d("域名修改为:$domain")
                    }
                    // Reports true even when data or domain is null, in which case the host maps
                    // stay unchanged.
                    callback?.onResult(true)
                }

                override fun onFailurePre(throwable: Throwable) {
                    // On failure the callback gets false and the hosts are left as they were.
                    callback?.onResult(false)
                    throwable.printStackTrace()
                }
            }
        )
    }
}
