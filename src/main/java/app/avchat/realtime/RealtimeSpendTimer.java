/*
 * Reports spend for an ongoing call to /v1-1/im/realtime_spend on a repeating schedule. Each
 * report sends the peer, the minute type, the config uuid, the call id and whether the call is
 * connected. Each reply goes to RealtimeSpendCallback, which may hang up the service or update its
 * coin balance.
 */
package app.avchat.realtime;

import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;

import app.avchat.ui.AvChatManager;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import lib.im.util.ImUtils;

import java.util.HashMap;

/**
 * Holds the parameters of the per-call spend report, sent by tickTask.
 */
public class RealtimeSpendTimer {
   public int fromType;
   public String account;
   public String minuteType;
   public String configUuid;
   public String rtId;
   public int interval;
   public boolean running;
   public CCMAVChatService service;

   /**
    * When set, spend replies are forwarded to the screen instead of being acted on by
    * RealtimeSpendCallback.
    */
   public ChatCallback callback;
   public Handler handler = new Handler();
   // reports the chat spending and reschedules itself, every 60 s unless an interval is set
   public Runnable tickTask = new Runnable() {
      @Override
      public void run() {
         String toUid = RealtimeSpendTimer.this.account;
         // A null account is sent as an empty touid.
         if(toUid == null) {
            toUid = "";
         }

         int notChatting;
         // nochatting is 1 while the call is not yet established and 0 once it is.
         if(!AvChatManager.getInstance().isCallEstablished) {
            notChatting = 1;
         } else {
            notChatting = 0;
         }

         // Fields are read on every run, so changing them between ticks changes the next report.
         HashMap params = CommonParams.getCommonParams();
         params.put("cat", minuteType);
         params.put("touid", toUid);
         params.put("nochatting", "" + notChatting);
         params.put("uuid", configUuid);
         params.put("rt_id", rtId);
         // Session mode 2 adds chat_from=fast to the report.
         if(ImUtils.getSessionMode(RealtimeSpendTimer.this.fromType) == 2) {
            params.put("chat_from", "fast");
         }

         DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/im/realtime_spend"), new RequestParams(params), new RealtimeSpendCallback(RealtimeSpendTimer.this, RechargeSuccessResponse.class));
         // The next tick is posted before the reply arrives, so reports continue whatever the
         // outcome; an interval of 0 or -1 gives 60000 ms, and 30000 gives 30000 ms.
         int delay = RealtimeSpendTimer.this.interval;
         if(delay <= 0) {
            delay = 60000;
         }

         RealtimeSpendTimer.this.handler.postDelayed(RealtimeSpendTimer.this.tickTask, delay);
      }
   };


   public RealtimeSpendTimer(CCMAVChatService service) {
      this.service = service;
   }
}
