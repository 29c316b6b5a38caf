/*
 * Opens the outgoing call screen from a completed server check. It asks the RTC calling instance
 * for the call lock with a 5000 ms argument; on refusal it only logs a warning. Otherwise it runs
 * the CallStarter's pending action, fills a CallInitParam from the call parameters and the check
 * result, and starts AVRTCCallActivity with it under the initParam extra. The caller flag is
 * always set, so the screen opens as the dialing side.
 */
package app.call.invite;

import android.app.Activity;
import android.content.Intent;

import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity;

import app.call.error.RtcCalling;
import app.callinfo.CallInitParam;
import app.filelog.LogService;

import kotlin.jvm.internal.Intrinsics;

public final class StartCallTask implements Runnable {

    public final CallStarter callStarter;

    public final ImCheckResponse.ImCheck imCheck;

    public final CallStarter.CallParams callParams;

    public StartCallTask(CallStarter callStarter, ImCheckResponse.ImCheck imCheck, CallStarter.CallParams callParams) {
        this.callStarter = callStarter;
        this.imCheck = imCheck;
        this.callParams = callParams;
    }

    @Override
    public final void run() {
        CallStarter callStarter = this.callStarter;
        ImCheckResponse.ImCheck imCheck = this.imCheck;
        CallStarter.CallParams callParams = this.callParams;
        Intrinsics.checkNotNullParameter(callStarter, "this$0");
        Intrinsics.checkNotNullParameter(imCheck, "$this_run");
        Intrinsics.checkNotNullParameter(callParams, "$callParams");
        Activity activity = callStarter.getActivity();
        Intrinsics.checkNotNull(activity);
        // When the lock is refused, neither the pending action nor the call screen runs.
        if (!RtcCalling.RtcCallingFactory.INSTANCE.getInstance(activity).tryLockCall(5000L)) {
            LogService.Companion.getInstance().logWarning("锁定呼叫失败!!");
        } else {
            // The pending action, when set, runs before the call screen is started.
            Runnable runnable = callStarter.getPendingAction();
            if (runnable != null) {
                runnable.run();
            }
            Intent intent = new Intent(activity, AVRTCCallActivity.class);
            Intrinsics.checkNotNullParameter(imCheck, "imCheck");
            Intrinsics.checkNotNullParameter(callParams, "callParams");
            CallInitParam callInitParam = new CallInitParam();
            callInitParam.setSessionId(callParams.getSessionId());
            callInitParam.isVideo = callParams.isVideo();
            callInitParam.isCaller = true;
            // A fromType of 7 marks the call as loveTicket; every other value gives normal.
            if (callParams.getFromType() == 7) {
                callInitParam.setCallType("loveTicket");
            } else {
                callInitParam.setCallType("normal");
            }
            String userId = imCheck.userId;
            Intrinsics.checkNotNullExpressionValue(userId, "imCheck.userId");
            Intrinsics.checkNotNullParameter(userId, "<set-?>");
            // Check fields land on CallInitParam fields with different names: the SDK app id goes
            // to rtcRole, the user signature to header text, the private map key to sub text, its
            // expiry to balance and its role to extra text.
            callInitParam.roomId = imCheck.roomId;
            callInitParam.rtcRole = imCheck.sdkAppId;
            String userSig = imCheck.userSig;
            // The signature, private map key and its role must be present in the check; a null in
            // any of them throws before the screen is started.
            Intrinsics.checkNotNullExpressionValue(userSig, "imCheck.userSig");
            callInitParam.setHeaderText(userSig);
            String privateMapKey = imCheck.privateMapKey;
            Intrinsics.checkNotNullExpressionValue(privateMapKey, "imCheck.privateMapKey");
            callInitParam.setSubText(privateMapKey);
            callInitParam.balance = imCheck.privateMapKeyExpire;
            String privateMapKeyRole = imCheck.privateMapKeyRole;
            Intrinsics.checkNotNullExpressionValue(privateMapKeyRole, "imCheck.privateMapKeyRole");
            callInitParam.setExtraText(privateMapKeyRole);
            // A missing hang-up message or price text becomes an empty string instead of stopping
            // the launch.
            String hangupMsg = imCheck.get_hangup_msg();
            if (hangupMsg == null) {
                hangupMsg = "";
            }
            callInitParam.setHangupMsg(hangupMsg);
            callInitParam.price = imCheck.getPrice();
            String priceTxt = imCheck.price_txt;
            if (priceTxt == null) {
                priceTxt = "";
            }
            callInitParam.setPriceTxt(priceTxt);
            callInitParam.income = imCheck.getIncome();
            callInitParam.myCoin = imCheck.get_mycoin();
            callInitParam.stateTime = imCheck.getCheckInterval();
            intent.putExtra("initParam", callInitParam);
            activity.startActivity(intent);
        }
    }
}
