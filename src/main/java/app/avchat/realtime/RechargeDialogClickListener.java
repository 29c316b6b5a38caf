/*
 * Handles a tap by dismissing the service's recharge dialog, tracking the coin-shortage alert and
 * opening the recharge screen for the service's account from the held activity, sliding in from
 * the bottom. The weak reference must hold an Activity, since it is cast both for starting the
 * screen and for the transition.
 */
package app.avchat.realtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;

import app.core.async.Analytics;

import java.lang.ref.WeakReference;

public final class RechargeDialogClickListener implements View.OnClickListener {
   public final CCMAVChatService service;
   public final WeakReference contextRef;

   @Override
   public final void onClick(View view) {
      this.service.rechargeDialog.dismiss();
      Intent intent = CCMRechargeDialogActivity.createIntentFromUidString((Context)this.contextRef.get(), "1v1", this.service.account);
      // The transition is set after startActivity so the slide applies to this launch.
      Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage");
      ((Activity)this.contextRef.get()).startActivity(intent);
      ((Activity)this.contextRef.get()).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
   }

   public RechargeDialogClickListener(CCMAVChatService service, WeakReference contextRef) {
      this.service = service;
      this.contextRef = contextRef;
   }
}
