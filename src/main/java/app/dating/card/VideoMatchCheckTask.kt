/*
 * When the permission callback reports success, this shows a loading state and posts a check
 * request to the video match endpoint. The reply goes through ChatUpCallback to a MatchListener.
 * On a match, it runs the card view's girl or man UI observable on the main thread and, with the
 * result, dismisses the card and opens the matching call screen. On failure, it shows the message
 * and hides the progress dialog. Either branch creates the shared PushController.controller on
 * first use and must lock it before a screen opens.
 */
package app.dating.card

import android.content.Intent
import app.bridge.DeviceRestClient
import app.config.ServerUrls
import app.core.async.EventBus
import app.core.async.ThreadUtils
import app.coroutine.context.CommonParams
import app.live.push.PushController
import app.live.push.RtcCallController
import app.pay.recharge.dialog.MatchStartCallback as ChatUpCallback
import app.pay.recharge.dialog.BelmeZoViewModel.MatchEvents.MatchListener
import app.state.SessionState
import app.ui.permission.PermissionCallback
import com.commonLib.util.toast.ToastUtils
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler
import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView
import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView.DismissReason
import com.melvania.velrerex.bean.BelmeZoStartResponse
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity
import com.melvania.velrerex.biz.dratatec.activity.start.GirlBelmeZoFromCardActivity
import com.melvania.velrerex.biz.dratatec.activity.start.ManBelmeZoFromCardActivity
import com.tencent.liteav.basic.log.TXCLog
import com.tencent.liteav.basic.util.TXCCommonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every step reaches the host screen through cardView.baseActivity, for the loading state, the
 * progress dialog and starting the call activity.
 */
class VideoMatchCheckTask(private val cardView: ManBelmeZoCardView) :
    PermissionCallback() {
    override fun onSuccess() {
        // The loading state is cleared by dismissProgerssDialog, either in onFailed or in the
        // result consumer below.
        cardView.baseActivity.loading()
        // This listener is handed to ChatUpCallback below, together with the response class it
        // parses into.
        val matchListener: MatchListener = object : MatchListener {
            override fun onMatched() {
                var observable: Observable<*>? = null
                // isWoman picks the girl flow; otherwise the man flow is used, both here and
                // when the screen is opened.
                if (SessionState.getInstance().isWoman) { //女
                    observable = cardView.getGirlInUiObservable()
                } else { //男
                    observable = cardView.getManInUiObservable()
                }
                // When the observable is null, the safe calls skip the whole chain, so nothing is
                // subscribed and no screen opens. observeOn moves the consumers onto the main
                // thread so they can touch views. doOnNext runs CardStartConsumer before the
                // subscriber's consumer for each item.
                observable?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnNext(
                        CardStartConsumer(cardView)
                    )
                    ?.doOnError(
                        CardErrorConsumer(cardView)
                    )
                    ?.subscribe(
                        BlockResponseConsumer { result ->
                            cardView.baseActivity.dismissProgerssDialog()
                            // The card is dismissed as answered before the call controller is
                            // locked, so it is already gone even if no screen opens.
                            cardView.dismiss(
                                DismissReason.CLICK_ANSWER_DISMISS

                            )
                            if (SessionState.getInstance().isWoman) { //女
                                // The returned camera state is discarded here, because this branch
                                // always sends cameraStatus as true.
                                cardView.checkCameraOff()

                                // Exceptions from building the controller, from the !! or from
                                // starting the activity are only printed, and no screen opens.
                                try {
                                    // lazily create the shared call controller
                                    if (PushController.controller == null) {
                                        // These setup calls run only while the shared controller
                                        // is unset, so they run once for as long as the controller
                                        // stays assigned.
                                        ThreadUtils.init()
                                        TXCCommonUtil.setAppContext(cardView.baseActivity.applicationContext)
                                        TXCLog.init()
                                        PushController.controller = RtcCallController(cardView.baseActivity)
                                    }
                                    val callController: PushController? =
                                        PushController.controller
                                    // tryLockMatch is given 5000; when it returns false no screen
                                    // opens and nothing is reported.
                                    if (callController!!.tryLockMatch(5000)) {
                                        // The destroyed flag is reset before launching so the new
                                        // call screen starts as not destroyed.
                                        BaseTrtcBelmeZoActivity.hasBeenDestroyed = false
                                        val intent = Intent()
                                        intent.setClass(
                                            cardView.baseActivity,
                                            GirlBelmeZoFromCardActivity::class.java
                                        )
                                        // These extras tell the target activity that it came from
                                        // the guide card and carry the observable's result. The
                                        // uiType value 1 matches the uitype in the sticky event
                                        // below.
                                        intent.putExtra("scenario",
                                            "guide_card"
                                        )
                                        intent.putExtra("uiManager",
                                            result
                                        )
                                        intent.putExtra("cameraStatus",
                                            true
                                        ) //女性直接开启
                                        intent.putExtra("uiType",
                                            1
                                        )
                                        val data = BelmeZoData()
                                        data.uitype = 1
                                        // A sticky post with code 2003 is kept for subscribers
                                        // that register later, so the activity started right after
                                        // can still receive it.
                                        EventBus.postSticky(2003,
                                            data
                                        )
                                        cardView.baseActivity
                                            .startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else { //男
                                // Unlike the woman branch, this one passes the camera state from
                                // checkCameraOff on as the cameraStatus extra.
                                val open =
                                    cardView.checkCameraOff()

                                try {
                                    // lazily create the shared call controller
                                    if (PushController.controller == null) {
                                        ThreadUtils.init()
                                        TXCCommonUtil.setAppContext(cardView.baseActivity.applicationContext)
                                        TXCLog.init()
                                        PushController.controller = RtcCallController(cardView.baseActivity)
                                    }
                                    val callController: PushController? =
                                        PushController.controller
                                    // This uses the same 5000 lock as the woman branch; on false,
                                    // the card stays dismissed and nothing else happens.
                                    if (callController!!.tryLockMatch(5000)) {
                                        BaseTrtcBelmeZoActivity.hasBeenDestroyed = false
                                        val intent = Intent()
                                        intent.setClass(
                                            cardView.baseActivity,
                                            ManBelmeZoFromCardActivity::class.java
                                        )
                                        intent.putExtra("scenario",
                                            "guide_card"
                                        )
                                        intent.putExtra("uiManager",
                                            result
                                        )
                                        intent.putExtra("cameraStatus",
                                            open
                                        )
                                        intent.putExtra("uiType",
                                            1
                                        )
                                        val data = BelmeZoData()
                                        data.uitype = 1
                                        EventBus.postSticky(2003,
                                            data
                                        )
                                        cardView.baseActivity.startActivity(
                                            intent
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    )
            }

            // The server message is shown as a toast, and the progress dialog started in onSuccess
            // is hidden.
            override fun onFailed(message: String) {
                ToastUtils.show(message)
                cardView.baseActivity.dismissProgerssDialog()
            }
        }

        // The shared common parameters form the whole request body; nothing specific to the match
        // is added.
        val commonParams = CommonParams.getCommonParams()

        val textHttpResponseHandler: TextHttpResponseHandler =
            ChatUpCallback(
                matchListener, BelmeZoStartResponse::class.java
            )
        val params = RequestParams(commonParams)
        // The path is turned into a full HTTPS URL and posted with DeviceRestClient.postWithBuvid,
        // and the handler receives the text reply.
        val url = ServerUrls.buildHttpsUrl("/v3-3/videoMatch/check")
        DeviceRestClient.postWithBuvid(url, params, textHttpResponseHandler)
    }

}
