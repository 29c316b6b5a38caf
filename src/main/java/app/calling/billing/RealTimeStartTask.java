/*
 * Delayed task that sends the start-of-billing request for a call. When it runs, it checks that
 * the owner still has a session and, if so, posts the prepared params to the real-time start
 * endpoint. A session cleared before the delay elapses means nothing is sent.
 */
package app.calling.billing;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse;

import app.callinfo.RtcCallingSessionInfo;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RealTimeStartTask implements Runnable {
    public final BillingServiceImpl owner;
    public final Map params;
    public final RtcCallingSessionInfo curSessionInfo;

    public RealTimeStartTask(BillingServiceImpl billingServiceImpl, Map params, RtcCallingSessionInfo rtcCallingSessionInfo) {
        this.owner = billingServiceImpl;
        this.params = params;
        this.curSessionInfo = rtcCallingSessionInfo;
    }

    public final void run() {
        BillingServiceImpl billingServiceImpl = this.owner;
        Map map = this.params;
        RtcCallingSessionInfo rtcCallingSessionInfo = this.curSessionInfo;
        Intrinsics.checkNotNullParameter(billingServiceImpl, "this$0");
        Intrinsics.checkNotNullParameter(map, "$params");
        Intrinsics.checkNotNullParameter(rtcCallingSessionInfo, "$curSessionInfo");
        Intrinsics.stringPlus("BillingServiceImpl ready, post delayed run >>> callingSessionInfo: ", billingServiceImpl.sessionInfo);
        // The check reads the owner's current sessionInfo, but the callback is bound to
        // curSessionInfo captured when this task was created; the two can differ.
        if (billingServiceImpl.sessionInfo != null) {
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/videochat/realtime_start"), new RequestParams(map), new RealTimeStartCallback(billingServiceImpl, rtcCallingSessionInfo, RealTimeStartResponse.class));
        }
    }
}
