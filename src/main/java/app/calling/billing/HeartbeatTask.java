/*
 * Performs one billing heartbeat for an active call. It records the heartbeat time, posts the
 * session's id, call type and room id to the real-time spend endpoint with RechargeCallback
 * handling the reply, then reschedules the owner's heartBeatTask on its handler. The loop
 * continues until a run finds no session: that run logs an error and returns without rescheduling,
 * so clearing sessionInfo stops the heartbeat.
 */
package app.calling.billing;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;

import app.filelog.LogService;
import app.callinfo.RtcCallingSessionInfo;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class HeartbeatTask implements Runnable {
    public final BillingServiceImpl owner;

    public HeartbeatTask(BillingServiceImpl billingServiceImpl) {
        this.owner = billingServiceImpl;
    }

    public final void run() {
        BillingServiceImpl billingServiceImpl = this.owner;
        Intrinsics.checkNotNullParameter(billingServiceImpl, "this$0");
        RtcCallingSessionInfo rtcCallingSessionInfo = billingServiceImpl.sessionInfo;
        if (rtcCallingSessionInfo == null) {
            LogService.Companion.getInstance().logError("[BILL] 心跳异常 curSessionInfo == null");
            return;
        }
        billingServiceImpl.lastHeartBeatTime = System.currentTimeMillis();
        LogService logService = LogService.Companion.getInstance();
        logService.logWarning("[BILL] doHeartBeat()....");
        // The request starts from the common parameters and adds call-specific fields; nochatting
        // is always sent as 0.
        HashMap<String, String> publicParams = CommonParams.getCommonParams();
        Intrinsics.checkNotNullExpressionValue(publicParams, "getPublicParams()");
        Map<String, String> map = publicParams;
        map.put("touid", rtcCallingSessionInfo.getSessionId());
        map.put("nochatting", "0");
        map.put("type", String.valueOf(rtcCallingSessionInfo.getCallType()));
        map.put("roomId", String.valueOf(rtcCallingSessionInfo.roomId));
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/videochat/realtime_spend"), new RequestParams(map), new RechargeCallback(billingServiceImpl, rtcCallingSessionInfo, RechargeSuccessResponse.class));
        // sessionInfo is read again instead of reusing the earlier value, so the next delay
        // follows whichever session is current after the request is sent.
        RtcCallingSessionInfo latestSessionInfo = billingServiceImpl.sessionInfo;
        // Fall back to a 30 s interval when no session or no valid delay is set
        long delayMs = 30000L;
        long configuredDelayMs;
        if (latestSessionInfo == null) {
            configuredDelayMs = 30000L;
        } else {
            configuredDelayMs = latestSessionInfo.getStateTime();
        }
        // A zero or negative getStateTime() is logged and replaced by the default, e.g. 0 gives a
        // 30000 ms delay, while 15000 gives 15000 ms.
        if (configuredDelayMs <= 0) {
            logService.logError(Intrinsics.stringPlus("[BILL] 心跳异常 delayMs: ", Long.valueOf(configuredDelayMs)));
        } else {
            delayMs = configuredDelayMs;
        }
        billingServiceImpl.handler.postDelayed(billingServiceImpl.heartBeatTask, delayMs);
    }
}
