/*
 * Holds the state of a one-to-one video call for the dating screen and forwards media commands to
 * a VideoCallView delegate. Requests to the videochat endpoints start, cancel or end a match, and
 * their responses become VideoCallContract objects posted on state, which the activity observes.
 * Pushed BelmeZoData events reach the handlers that subscribePushEvents binds. Once the call runs,
 * startHeartbeat drives a ticker. Every heartbeat and push subscription goes into
 * unregisterSubscribe, so release must come last: it detaches the delegate, removes the activity's
 * observers and disposes that composite, while isStopBelmeZo keeps two end requests from
 * overlapping.
 */
package app.pay.recharge.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge.DeviceRestClient
import app.bridge.JsonResponseHandler2
import app.cache.task.RNTaskDispatcher
import app.call.error.ResultCallback
import app.config.ServerUrls
import app.core.async.EventBus
import app.coroutine.context.CommonParams
import app.common.core.biz.dating.DatingView
import app.common.core.biz.dialog.more.DatingMenuDialog
import app.common.core.biz.trtc.cdn.StreamPresenter
import app.dating.text.ChatDisplayInfo
import app.dating.text.DatingTextProvider
import app.dating.ui2.SynchronizedLiveData
import belmezo.call.presenter.VideoCallView
import app.live.push.PushController
import app.rn.route.OpenPageTask
import app.util.ToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Promise
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.bean.BelmeZoStartResponse
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.biz.dating.bean.SuPeiRealTimeEndResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import belmezo.call.state.ActiveCallState
import belmezo.call.state.DataReadyState
import belmezo.call.state.DisconnectedState
import belmezo.call.state.ResetState
import belmezo.call.state.StartResponseState
import belmezo.call.state.StartingState
import belmezo.call.state.VideoCallContract
import belmezo.match.session.RtcMatchSimpleSessionInfo

/**
 * Each VideoCallView override forwards to the matching method of delegate through a safe call, so
 * each does nothing while delegate is null.
 */
class BelmeZoViewModel : ViewModel(), VideoCallView {

    @JvmField
    var delegate: VideoCallView? = null

    @JvmField
    var scenario: String? = null
    /**
     * When true, onPause keeps the camera flag on and skips delegate.prepareCall.
     */
    @JvmField
    var OPEN_FLOATING_VIEW = false
    @JvmField
    var retryLimit = 16
    var dialing_flag: MutableLiveData<Boolean> = SynchronizedLiveData()
    /**
     * Sent to realtime_end as camera_status: 2 when true, 1 when false or null.
     */
    @JvmField
    var cameraOn: MutableLiveData<Boolean>? = SynchronizedLiveData(false)
    @JvmField
    var elapsedSeconds: MutableLiveData<Long> = SynchronizedLiveData(0L)
    var anchor_connect_flag: MutableLiveData<Boolean>? = SynchronizedLiveData()
    var isMuted: MutableLiveData<Boolean>? = SynchronizedLiveData(false)
    @JvmField
    val state: MutableLiveData<VideoCallContract> = SynchronizedLiveData()
    // The same LiveData as state, under the name the call screen and the presenter read it by.
    @JvmField
    val matchState: MutableLiveData<VideoCallContract> = state
    @Volatile
    @JvmField
    var stepData: MutableLiveData<ChatDisplayInfo> = SynchronizedLiveData()
    var tipData: MutableLiveData<TipItem> = SynchronizedLiveData()
    @JvmField
    var setupIndex = 1
    @JvmField
    var activity: AppCompatActivity? = null
    @JvmField
    var datingData: MutableLiveData<BelmeZoData> = SynchronizedLiveData()
    /**
     * Sent as tuid to realtime_end, and left out of the request when null.
     */
    @JvmField
    var targetUserId: String? = null
    var start_flag = false
    @JvmField
    var isActive = false
    var canAddToastView = false
    // Set while the call is paused (the camera switched off by the user); ActiveCallState reads and clears it.
    var paused = false
    // The dating screen that drives this view model; set by the screen when it creates it.
    @JvmField
    var callback: DatingView? = null
    // True while the dating screen is stopped (in the background); the screen sets it on stop and start.
    @JvmField
    var isStopped: MutableLiveData<Boolean> = SynchronizedLiveData(false)
    // 1 asks for the boy-side match init, any other value agrees to it.
    @JvmField
    var initType = 0
    @JvmField
    var tipsData: MutableLiveData<TipsInfo> = SynchronizedLiveData()
    // 1 is the start flow, 2 the incoming flow; the dating screen sets it from its intent.
    @JvmField
    var uiType = 1
    // The stream presenter of the running session, set when the session is prepared.
    @JvmField
    var cdnPresenter: StreamPresenter? = null
    // The entries of the call's "more" menu.
    @JvmField
    val menuData: MutableList<DatingMenuDialog.MenuItem> = ArrayList()
    // True while the call keeps its media running in the background.
    @JvmField
    val keepAliveInBackground: MutableLiveData<Boolean> = SynchronizedLiveData(false)
    // The caller's balance as last reported, null until known.
    @JvmField
    val balanceData: MutableLiveData<BalanceState> = SynchronizedLiveData()

    /** Whether the balance covers at least one more minute of the call. */
    class BalanceState(val isBalanceEnough: Boolean)

    /**
     * toString shows only value and outTime, so title, hint and timestamp never appear in its
     * text.
     */
    class TipItem {
        var title: String? = null
        var value: String = ""
        var hint: String? = null
        var outTime = 10L
        var timestamp: Long = 0L
        override fun toString(): String {
            return "TipItem(value=$value, outTime=$outTime)"
        }
    }

    /**
     * One pushed tip line for the call screen; showTime keeps its default when the push gives 0.
     */
    class TipsInfo {
        @JvmField
        var content: String? = null
        @JvmField
        var showTime = 10L
        @JvmField
        var level = 0L
        @JvmField
        var color: String? = null
        @JvmField
        var align: String? = null
    }

    /**
     * Sends realtime_start for the pushed match data; RealTimeStartCallback then moves the state on
     * and starts the heartbeat.
     */
    fun startBelmeZo(data: BelmeZoData) {
        // Builds on the shared common parameters; touid, rt_id and callid come from the pushed
        // data and type is fixed at 4, the same type the realtime_end requests send.
        val params = CommonParams.getCommonParams()
        params["touid"] = data.uid
        params["type"] = "4"
        params["rt_id"] = data.rt_id
        params["callid"] = data.callid
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v1-1/videochat/realtime_start"),
            RequestParams(params),
            RealTimeStartCallback(this, false, data, RealTimeStartResponse::class.java)
        )
    }

    /**
     * All steps run inside one try, so an exception in any of them skips the rest, including
     * clearing activity.
     */
    override fun release() {
        try {
            delegate?.detach()

            // removeObservers with the activity as owner removes only observers tied to that
            // lifecycle owner; observeForever observers stay registered.
            activity?.let { state.removeObservers(it) }
            activity?.let { tipData.removeObservers(it) }

            // A disposed CompositeDisposable disposes anything added to it later at once, so after
            // release the heartbeat and push subscriptions cannot start again on this instance
            // unless unregisterSubscribe is replaced.
            unregisterSubscribe.dispose()
            state.value?.onReady()

            activity = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the heartbeat ticker and the push-event subscriptions so release can dispose them
     * together.
     */
    var unregisterSubscribe = CompositeDisposable()
    /**
     * Wraps GuideDataObservable built from configStr and runs it on the io scheduler; nothing
     * happens until it is subscribed, as loadUiData does through zip.
     */
    fun loadStepTips(configStr: String): Observable<GuideDataResponse> {
        return Observable.create<GuideDataResponse>(GuideDataObservable(configStr)).subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * Both sources run on the io scheduler and zip waits for one item from each, so stepData is
     * set (on the main thread) only after the UI config and the step tips have both been parsed.
     */
    fun loadUiData(stepTips: String, uiManager: String) {
        // The zip function casts each item, so the UiParseEmitter source must emit a
        // BelmeZoUIResponse and the step-tips source a GuideDataResponse.
        Observable.zip(
            Observable.create<Any>(UiParseEmitter(
                uiManager,
                this
            )).subscribeOn(Schedulers.io()),
            loadStepTips(stepTips)
        ) { uiParseResult: Any, guideData: Any -> DatingTextProvider(
            uiParseResult as BelmeZoUIResponse,
            guideData as GuideDataResponse
        )
        }
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { stepData.value = it }.subscribe()
    }

    /**
     * Resolved with null when a match is cancelled or when a call ends on the settlement branch;
     * the -2 and -1 end branches leave it unresolved.
     */
    @JvmField
    var pendingPromise: Promise? = null
    fun startMatchTask(scenario: String?) {
        val requestParams = CommonParams.getCommonParams()
        requestParams.put("scenario", this.scenario)
        requestParams.put("channel_type", "2")
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v1-1/videochat/matchtask_start"),
            RequestParams(requestParams),
            object : JsonResponseHandler2(
                BelmeZoStartResponse::class.java
            ) {
                override fun onSuccess(response: HttpBaseResponse) {
                    // Result 1 moves to StartingState. Every other result moves to
                    // StartResponseState: 4 and unknown codes also toast msg, while -10024
                    // dismisses the progress dialog and shows no toast.
                    when (response.result) {
                        1 -> state.value =
                            StartingState(response as BelmeZoStartResponse, this@BelmeZoViewModel)
                        4 -> {
                            state.value = StartResponseState(
                                response as BelmeZoStartResponse,
                                this@BelmeZoViewModel
                            )
                            ToastUtil.showToast((response as BelmeZoStartResponse).msg)
                        }
                        -10024 -> {
                            activity?.let {
                                if (it is BaseActivity) {
                                    (it as BaseActivity).dismissProgerssDialog()
                                }
                            }
                            state.value =
                                StartResponseState(response as BelmeZoStartResponse, this@BelmeZoViewModel)
                        }
                        else -> {
                            state.value = StartResponseState(
                                response as BelmeZoStartResponse,
                                this@BelmeZoViewModel
                            )
                            ToastUtil.showToast(
                                (response as BelmeZoStartResponse).msg
                            )
                        }
                    }
                }

                // A network failure still moves state on, to StartResponseState with a null
                // response, so that state must cope with having no response.
                override fun onFailure(throwable: Throwable) {
                    ToastUtil.showToast(activity?.resources?.getString(R.string.fail_to_net))
                    state.value = StartResponseState(null, this@BelmeZoViewModel)
                    throwable.printStackTrace()
                }
            })
    }

    /**
     * Only a holder for MatchListener, which MatchStartCallback reports to.
     */
    class MatchEvents {
        interface MatchListener {
            fun onMatched()
            fun onFailed(failReason: String)
        }
    }


    /**
     * Clearing the flag lets the next startHeartbeat create a new ticker; the previous
     * heartbeatTask is disposed here.
     */
    fun onStartMatch() {
        heartbeatTask?.let { unregisterSubscribe.remove(it) }
        heartbeatTask = null
        heartbeartRunning = false
        // Also ends media through the delegate; endBelmeZo calls this after a successful
        // realtime_end, so the heartbeat stops before its page_type branch runs.
        delegate?.hangup()
    }

    fun onConnected() {
        // cameraOn is set before the delegate is asked to resume, so observers see the camera as
        // on even when no delegate is set.
        cameraOn?.value = true
        delegate?.resume()
    }

    fun bindView(info: RtcMatchSimpleSessionInfo) {
        delegate?.call(info)
    }

    fun onPause() {
        if (!OPEN_FLOATING_VIEW) {
            cameraOn?.value = false
            delegate?.prepareCall()
        }

    }

    fun onResume() {
        delegate?.enableSpeaker()
    }

    override fun detach() {
        delegate?.detach()
    }

    fun onRelease() {
        delegate?.release()
    }


    fun onHidden() {
        delegate?.stopLocalPreview()
    }

    fun setCameraState(on: Boolean) {
        delegate?.setFlashOn(on)
    }

    override fun setMuted(muted: Boolean) {
        delegate?.setMuted(muted)
    }

    fun toggleMute() {
        // Flips the flag: true becomes false, while false or null becomes true.
        isMuted?.value = isMuted?.value != true
        delegate?.isMicMuted()
    }

    /**
     * Returns null, not false, when no delegate is set.
     */
    fun isReady(): Boolean? {
        return delegate?.isRunning()
    }

    // VideoCallView members, each the same call as the view model method above it stands for.
    override fun isRunning(): Boolean? = isReady()
    override fun prepareCall() = onPause()
    override fun hangup() = onStartMatch()
    override fun resume() = onConnected()
    override fun enableSpeaker() = onResume()
    override fun setFlashOn(on: Boolean) = setCameraState(on)
    override fun call(sessionInfo: RtcMatchSimpleSessionInfo) = bindView(sessionInfo)
    override fun stopLocalPreview() = onHidden()
    override fun isMicMuted() = toggleMute()

    // 防止多次执行心跳
    @Volatile
    var heartbeartRunning = false

    /**
     * Kept apart from the composite so onStartMatch can remove just this ticker and leave the push
     * subscriptions running.
     */
    var heartbeatTask: Disposable? = null

    @Synchronized
    fun startHeartbeat(belmeZoData: BelmeZoData) {
        if (heartbeartRunning) {
            return
        }
        heartbeartRunning = true
        rt_id = belmeZoData.rt_id
        callid = belmeZoData.rt_id
        checkInterval = belmeZoData.checkInterval

        anchor_connect_flag?.value = true

        // A missing or non-positive interval falls back to 30000 ms; for example, 0 gives ticks at
        // 0 s, 30 s and 60 s, the first at once because the initial delay is 0.
        if (checkInterval <= 0L) {
            checkInterval = 30000
        }
        // Each tick must pass LiveDataTruePredicate on the timer thread before DatingTimerConsumer
        // gets it on the main thread.
        heartbeatTask = Flowable.interval(0, checkInterval, TimeUnit.MILLISECONDS).filter(LiveDataTruePredicate(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DatingTimerConsumer(this))
        heartbeatTask?.let {
            unregisterSubscribe.add(it)
        }
    }

    /**
     * Milliseconds between heartbeat ticks, copied from the pushed data by startHeartbeat.
     */
    private var checkInterval = 0L

    var rt_id: String? = ""
    /**
     * Sent to realtime_end only when not null.
     */
    var callid: String? = null

    override fun takeSnapshot(
        methodName: String,
        callback: ResultCallback<PushController>
    ) {
        throw  IllegalAccessException("未实现该方法")
    }

    /**
     * 发起匹配
     */
    fun startMatchTaskWithTag(
        inviteScenarioTag: String?,
        inviteScenarioFirstEntry: Boolean?
    ) {
        val requestParams = CommonParams.getCommonParams()
        requestParams.put("scenario", scenario)
        requestParams.put("channel_type", "2")
        // tag_id and is_first are sent only when given; is_first goes as the text true or false.
        if (inviteScenarioTag != null) {
            requestParams.put("tag_id", inviteScenarioTag)
        }
        if (inviteScenarioFirstEntry != null) {
            requestParams.put("is_first", inviteScenarioFirstEntry.toString())
        }
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v1-1/videochat/matchtask_start"),
            RequestParams(requestParams),
            object : JsonResponseHandler2(BelmeZoStartResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    // Same result mapping as in startMatchTask.
                    when (response.result) {
                        1 -> state.value =
                            StartingState(response as BelmeZoStartResponse, this@BelmeZoViewModel)
                        4 -> {
                            state.value = StartResponseState(
                                response as BelmeZoStartResponse,
                                this@BelmeZoViewModel
                            )
                            ToastUtil.showToast((response as BelmeZoStartResponse).msg)
                        }
                        -10024 -> {
                            activity?.let {
                                if (it is BaseActivity) {
                                    (it as BaseActivity).dismissProgerssDialog()
                                }
                            }
                            state.value =
                                StartResponseState(response as BelmeZoStartResponse, this@BelmeZoViewModel)
                        }
                        else -> {
                            state.value = StartResponseState(
                                response as BelmeZoStartResponse,
                                this@BelmeZoViewModel
                            )
                            ToastUtil.showToast(
                                (response as BelmeZoStartResponse).msg
                            )
                        }
                    }
                }

                // Unlike startMatchTask, a failure here only shows a toast and leaves state
                // unchanged.
                override fun onFailure(throwable: Throwable) {
                    var txt = this@BelmeZoViewModel.activity?.getResources()
                        ?.getString(R.string.fail_to_net)
                    ToastUtil.showToast(txt)
                    throwable.printStackTrace()
                }
            })
    }

    /**
     * True while a realtime_end request is in flight; endBelmeZo and hangUp return early while it
     * is set. It starts as false, so their non-null reads hold unless something sets it to null.
     */
    @JvmField
    var isStopBelmeZo = SynchronizedLiveData(false)

    /**
     * Sent as to_camera_status: 2 when true, 1 otherwise.
     */
    val toCameraOn: MutableLiveData<Boolean> = SynchronizedLiveData(false)


    /**
     * Ends the active call on the server and then routes the screen by the page_type the server
     * returns.
     */
    fun endBelmeZo(excutehangup: Boolean, hint: String?) {
        if (isStopBelmeZo.value!!) {
            return
        }
        if (state.value is DisconnectedState) {
            return
        }
        // Only an ActiveCallState passes, so a call that is still starting or matching is never
        // ended here; cancelMatchTask covers those states.
        if (state.value !is ActiveCallState) {
            return
        }
        // Set before the request goes out and cleared in both callbacks, so a second call while
        // the first is pending returns early.
        isStopBelmeZo.value = true
        val requestParams = CommonParams.getCommonParams()
        targetUserId?.let {
            requestParams.put("tuid", it)
        }
        requestParams.put("type", "4")
        requestParams.put("hangup", if (excutehangup) "1" else "0")
        rt_id?.let {
            requestParams.put("rt_id", it)
        }
        callid?.let {
            requestParams.put("callid", it)
        }
        requestParams.put("camera_status", if (cameraOn?.value == true) "2" else "1")
        requestParams.put("to_camera_status", if (toCameraOn.value == true) "2" else "1")
        // reason is left out of the request entirely when hint is null.
        if (hint != null) {
            requestParams.put("reason", hint)
        }

        CommonParams.addCommonParams(requestParams)
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v1-1/videochat/realtime_end"),
            RequestParams(requestParams),
            object : JsonResponseHandler2(SuPeiRealTimeEndResponse::class.java) {
                override fun onSuccess(response1: HttpBaseResponse) {
                    val response = response1 as SuPeiRealTimeEndResponse
                    // Cleared before the result check, so an end the server rejects (result other
                    // than 1) can be sent again.
                    isStopBelmeZo.value = false
                    if (response.result == 1) {
                        // Every successful end first posts DisconnectedState and stops the
                        // heartbeat. page_type then decides the next step: -2 closes the activity,
                        // -1 resets in place through ResetState, and any other value opens the
                        // settlement page.
                        state.value = DisconnectedState(this@BelmeZoViewModel)
                        onStartMatch()
                        when (response.data.page_type) {
                            -2 -> {
                                this@BelmeZoViewModel.activity?.finish()
                            }

                            -1 -> {
                                this@BelmeZoViewModel.state.value =
                                    ResetState(this@BelmeZoViewModel)
                            }

                            else -> {
                                pendingPromise?.resolve(null)
                                activity?.finish()
                                // The response data goes through a JSON string and back, so the
                                // page task receives it as a JSONObject under the key
                                // settlementData.
                                val settlementData = response.data
                                val params = HashMap<String, JSONObject>()
                                params["settlementData"] =
                                    JSON.parseObject(
                                        JSON.toJSONString(settlementData)
                                    )
                                val task =
                                    OpenPageTask.create("taskSettlementBoy", params, null)
                                RNTaskDispatcher.postTask(task)
                            }
                        }
                    } else {
                        ToastUtil.showToast(response.msg)
                    }
                }

                // A network failure clears the flag too but leaves state as ActiveCallState, so
                // ending can be tried again.
                override fun onFailure(throwable: Throwable) {
                    this@BelmeZoViewModel.isStopBelmeZo.value = false
                    throwable.printStackTrace()
                    ToastUtil.showToast(
                        this@BelmeZoViewModel.activity?.getString(
                            R.string.fail_to_net
                        )
                    )
                }
            })
    }

    /**
     * 取消发起的匹配
     */
    fun cancelMatchTask() {
        if (state.value !is StartingState && state.value !is DataReadyState) {
            // 不在开始中或匹配中状态时不调用取消匹配
            return
        }
        // Sends only the common parameters.
        val requestParams = CommonParams.getCommonParams()
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v1-1/videochat/matchtask_cancel"),
            RequestParams(requestParams),
            object : JsonResponseHandler2(HttpBaseResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        // The steps run in order inside one try: if resolve throws, state and the
                        // activity are left unchanged.
                        try {
                            pendingPromise?.resolve(null)
                            state.value = DisconnectedState(this@BelmeZoViewModel)
                            activity?.finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastUtil.showToast(response.msg)
                    }
                }

                // Failures are only logged; state stays as it was.
                override fun onFailure(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }

    fun hangUp(isHangup: Boolean) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).loading()
        }
        // Same guard as endBelmeZo; reason is always sent as an empty string and the response
        // goes to TaskSettlementCallback.
        if (isStopBelmeZo.value!! || state.value is DisconnectedState || state.value !is ActiveCallState) {
            return
        }
        isStopBelmeZo.value = true
        val requestParams = CommonParams.getCommonParams()
        targetUserId?.let {
            requestParams.put("tuid", it)
        }
        requestParams.put("type", "4")
        requestParams.put("hangup", if (isHangup) "1" else "0")
        rt_id?.let {
            requestParams.put("rt_id", it)
        }
        callid?.let {
            requestParams.put("callid", it)
        }
        requestParams.put("camera_status", if (cameraOn?.value == true) "2" else "1")
        requestParams.put("to_camera_status", if (toCameraOn.value == true) "2" else "1")
        requestParams.put("reason", "")
        CommonParams.addCommonParams(requestParams)
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v1-1/videochat/realtime_end"),
            RequestParams(requestParams),
             TaskSettlementCallback(
                this,
                HttpBaseResponse::class.java
            )
            )

    }

    /**
     * Binds each push id to its own handler, delivered on the main thread and held in
     * unregisterSubscribe; 2003 goes through observeSticky, the rest through observe. Each call
     * adds a new set of subscriptions, so calling it twice handles every event twice.
     */
    fun subscribePushEvents() {
        unregisterSubscribe.add(
            EventBus.observeSticky(
                2003,
                BelmeZoData::class.java
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                DatingUiTypeObserver(
                    this
                )
            )
        )
        unregisterSubscribe.add(
            EventBus.observe(
                610,
                BelmeZoData::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DatingMatchSuccessObserver (this))
        )
        unregisterSubscribe.add(
            EventBus.observe(
                603,
                BelmeZoData::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DatingEndConsumer(this))
        )
        unregisterSubscribe.add(
            EventBus.observe(
                611,
                BelmeZoData::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DatingDataObserver (this))
        )
        unregisterSubscribe.add(
            EventBus.observe(
                612,
                BelmeZoData::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DatingContentConsumer(this))
        )
        unregisterSubscribe.add(
            EventBus.observe(
                608,
                BelmeZoData::class.java
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DatingStartConsumer(this))
        )
    }

}
