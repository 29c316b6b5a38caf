/*
 * Handles the reply to one realtime spend report posted by RealtimeSpendTimer. With a screen
 * attached, every reply, or null on failure, goes to its onResponse and the screen decides.
 * Without one, the service reacts itself: -5 hangs up and opens the recharge screen, while -10007
 * and any other result but 1 hang up and toast the server message. In every successful case, the
 * coin balance in data then updates the service.
 */
package app.avchat.realtime;

import android.content.Intent;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;

import app.util.ToastUtil;

public class RealtimeSpendCallback extends LegacyJsonResponseHandler {
   public final RealtimeSpendTimer owner;

   @Override
   public void onFailure(Throwable error) {
      if(this.owner.callback != null) {
         this.owner.callback.onResponse((HttpBaseResponse)null);
      }

   }

   @Override
   public void onSuccess(HttpBaseResponse response) {
      RealtimeSpendTimer timer = this.owner;
      if(timer.callback != null) {
         timer.callback.onResponse(response);
      } else {
         Analytics analytics;
         if(response.getResult() == -5) {
            timer.service.hangUp();
            Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(timer.service, "1v1", timer.account);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            timer.service.startActivity(intent);
            analytics = Analytics.getInstance();
            analytics.trackAlert("1v1", "audio_or_video_chatting_coin_shortage");
         } else if(response.getResult() == -10007) {
            timer.service.hangUp();
            ToastUtil.showToast(response.getMsg());
         } else if(response.getResult() != 1) {
            timer.service.hangUp();
            ToastUtil.showToast(response.getMsg());
         }
      }

      // The cast holds because the timer builds this handler with RechargeSuccessResponse. A
      // balance below zero leaves myCoin unchanged: 120 is stored, -1 is not.
      RechargeSuccessResponse spendResponse = (RechargeSuccessResponse)response;
      if(spendResponse != null && spendResponse.getData() != null) {
         int coins = spendResponse.getData().get_mycoin();
         if(coins > -1) {
            timer.service.myCoin = coins;
         }
      }

   }

   public RealtimeSpendCallback(RealtimeSpendTimer owner, Class responseClass) {
      super(responseClass);
      this.owner = owner;
   }
}
