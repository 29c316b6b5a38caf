/*
 * Closes the chat service's recharge dialog on a tap and does nothing else; the dialog must exist
 * on the service when clicked.
 */
package app.avchat.realtime;

import android.view.View;

import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;

public final class DismissClickListener implements View.OnClickListener {
   public final CCMAVChatService service;

   public DismissClickListener(CCMAVChatService service) {
      this.service = service;
   }

   @Override
   public final void onClick(View view) {
      this.service.rechargeDialog.dismiss();
   }
}
