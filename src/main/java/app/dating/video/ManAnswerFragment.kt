/*
 * Shows an incoming-call screen with a five-second countdown and hang-up and connect buttons.
 * onCreateView parses the call data from the belmeZoData argument and hands it to the controller.
 * It then starts an RxJava countdown whose zero value calls goNext, which swaps in the fragment
 * from createNextFragment at most once. Hang-up posts a deny request built by buildParams and
 * exits through the controller on success. Connect passes freshly built parameters to
 * controller.applyMatchData. The countdown subscription is kept in disposable and disposed in
 * onDestroy.
 */
package app.dating.video

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge.DeviceRestClient
import app.bridge.JsonResponseHandler2
import app.config.ServerUrls
import app.coroutine.context.CommonParams
import com.commonLib.util.toast.ToastUtils
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CircleProgressbar
import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import com.melvania.velrerex.common.net.HttpBaseResponse
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import e.json.JsonUtils2
import java.util.concurrent.TimeUnit
import app.chat.reward.ChatMainFragment

open class ManAnswerFragment : BaseBelmeZoFragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    private var hangupLayout: RelativeLayout? = null
    @JvmField
    var countDownView: CircleProgressbar? = null
    private var connectLayout: RelativeLayout? = null
    @JvmField protected var previewLayout: ConstraintLayout? = null
    @JvmField
    var videoData: BelmeZoData? = null
    @JvmField protected var disposable: Disposable? = null
    @Volatile
    private var finished = false

    /**
     * Adds to the common parameters videoData's uid as touid, its rt_id, the controller's chat id
     * as callid, and a fixed type "4"; each call returns a newly filled map.
     */
    fun buildParams(): HashMap<String, String> {
        val params = CommonParams.getCommonParams()
        params.put("touid", videoData?.uid)
        params.put("type", "4")
        params.put("rt_id", videoData?.rt_id)
        params.put("callid", controller?.getChatId())
        return params
    }

    /**
     * Subclasses override this to choose the screen goNext shows; the default is ChatMainFragment.
     */
    open fun createNextFragment(): BaseBelmeZoFragment {
        return ChatMainFragment()
    }

    fun startCall(data: BelmeZoData?, params: HashMap<String, String>?, isOwn: Boolean) {
        controller?.applyMatchData(data, params, isOwn)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hangupNowRl -> hangupCall()
            R.id.connectNowRl -> connectCall()
        }
    }

    private fun hangupCall() {
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v1-1/videochat/realtime_deny"),
            RequestParams(buildParams()),
            object : JsonResponseHandler2(HttpBaseResponse::class.java) {
                override fun onSuccess(res: HttpBaseResponse) {
                    // Only result 1 leaves the call; any other result shows the server message and
                    // keeps this screen open, and network failures are only logged.
                    if (res.result == 1) {
                        controller?.exit()
                    } else {
                        ToastUtils.show(res.msg)
                    }
                }

                override fun onFailure(t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    private fun connectCall() {
        // this map is not sent; the call uses a fresh one from buildParams()
        CommonParams.getCommonParams().apply {
            put("touid", videoData?.uid)
            put("type", "4")
            put("rt_id", videoData?.rt_id)
            put("callid", controller?.getChatId())
        }
        startCall(videoData, buildParams(), false)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_man_answer, null).apply {
            try {
                countDownView = findViewById(R.id.countDownCpb)
                hangupLayout = findViewById(R.id.hangupNowRl)
                connectLayout = findViewById(R.id.connectNowRl)
                previewLayout = findViewById(R.id.manPreCl)
                // Parsed before acceptCall so the controller receives this call's data.
                videoData = JsonUtils2.parseObjectAs(arguments?.getString("belmeZoData"), BelmeZoData::class.java)
                controller?.acceptCall(videoData)
                countDownView?.setProgress(0)
                if (videoData?.isIs_preview() == true) {
                    previewLayout?.setBackgroundColor(Color.argb(11, 0, 0, 0))
                }
                // The label starts at 5 because the first countdown value only arrives after 200
                // ms.
                countDownView?.text = 5.toString()
                // Emission i arrives at (i+1)*200 ms and maps to whole seconds left: i=0 gives
                // 5000/1000 = 5, i=5 gives 4000 → 4, i=21 gives 800 → 0, so 0 first shows about
                // 4.4 s in; take(26) stops after i=25, by which time 0 has been emitted five
                // times.
                disposable = Flowable.interval(200, 200, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { elapsed ->
                        val remaining = 5000 - (elapsed * 200)
                        (remaining / 1000).toInt()
                    }
                    .take(25 + 1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { value ->
                        countDownView?.text = value.toString()
                        // Zero arrives several times; goNext's finished flag lets only the first
                        // one switch screens.
                        if (value == 0) {
                            goNext()
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Attached outside the try, so the buttons still respond if setup above threw.
            hangupLayout?.setOnClickListener(this@ManAnswerFragment)
            connectLayout?.setOnClickListener(this@ManAnswerFragment)

        }
    }

    override fun onDestroy() {
        // Stops the countdown so goNext is not triggered after the fragment is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    @Synchronized
    fun goNext() {
        // finished is volatile and the method synchronized, so repeated or concurrent calls switch
        // fragments only once per instance.
        if (finished) {
            return
        }
        finished = true
        controller?.showChatFragment(createNextFragment())
    }

}
