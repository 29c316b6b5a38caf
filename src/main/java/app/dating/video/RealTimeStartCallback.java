/*
 * Handles the response to the real-time start request. A result of 1 marks the call as in progress
 * and alive, notifies the panel, and shows the local video small. It then unmutes audio, starts
 * the UI call and schedules periodic reports with the stored BelmeZoData. A transport failure or
 * any other result finishes the activity only when finishOnError was set.
 */
package app.dating.video;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.avchat.AVChatHelper;
import app.util.text2.AccountChecker;
import app.bridge.JsonResponseHandler2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Response handler for the real-time call start request. On success marks the call as
 * active, unmutes the local audio and schedules periodic checks; otherwise optionally
 * finishes the activity.
 */
public class RealTimeStartCallback extends JsonResponseHandler2 {
    public final BelmeZoActivity activity;

    /**
     * Decides whether a failed request closes the activity or leaves it open.
     */
    public final boolean finishOnError;

    /**
     * Handed to every RtIdReportConsumer tick. The interval length comes from the response
     * instead.
     */
    public final BelmeZoData data;

    public RealTimeStartCallback(BelmeZoActivity activity, Class cls, BelmeZoData data, boolean finishOnError) {
        super(cls);
        this.activity = activity;
        this.data = data;
        this.finishOnError = finishOnError;
    }

    @Override
    public void onFailure(Throwable th) {
        // The failure is printed, and the activity is closed only when finishOnError is set.
        th.printStackTrace();
        if (this.finishOnError) {
            this.activity.finish();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        httpBaseResponse.getMsg();
        if (httpBaseResponse.getResult() == 1) {
            // The panel is told first, then the flags are set. Both happen before the interval
            // starts, so the first tick at time zero runs with the call already marked active.
            this.activity.panelFragment.onRealTimeStarted();
            BelmeZoActivity belmeZoActivity = this.activity;
            belmeZoActivity.inCall = true;
            belmeZoActivity.callAlive = true;
            // Cast only on the success path, where the check interval is read from the response
            // data.
            RealTimeStartResponse realTimeStartResponse = (RealTimeStartResponse) httpBaseResponse;
            belmeZoActivity.uiController.showSmallVideo(AccountChecker.expected);
            AVChatHelper.setLocalAudioMuted(false);
            // Throws a NullPointerException before startCall if the activity has no UI controller.
            Objects.requireNonNull(this.activity.uiController);
            this.activity.uiController.startCall();
            BaseActivity baseActivity = this.activity;
            // Ticks immediately and then every getCheckInterval ms. A null data object throws
            // here. Each passing tick is handled by RtIdReportConsumer with the stored
            // BelmeZoData.
            io.reactivex.Flowable flowable = io.reactivex.Flowable.interval(0L, realTimeStartResponse.getData().getCheckInterval(), TimeUnit.MILLISECONDS)
                    .filter(new FlagPredicate(this)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // The data object from the constructor, not one taken from the response, goes to each
            // report.
            BelmeZoData belmeZoData = this.data;
            baseActivity.addDisposable(flowable.subscribe(new RtIdReportConsumer(this, belmeZoData), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE));
            return;
        }
        httpBaseResponse.getMsg();
        // Results other than 1 take the same closing decision as a transport failure.
        if (this.finishOnError) {
            this.activity.finish();
        }
    }
}
