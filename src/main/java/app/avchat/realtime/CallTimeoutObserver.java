/*
 * Ends the call through the chat service whenever the SDK observer delivers a Long; the value
 * itself is never read, so any timeout event leads to hangUp.
 */
package app.avchat.realtime;

import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import com.netease.nimlib.sdk.Observer;

import java.io.Serializable;

public final class CallTimeoutObserver implements Observer<Long>, Serializable {
   public final CCMAVChatService service;

   @Override
   public final void onEvent(Long timeout) {
      CCMAVChatService chatService = this.service;
      chatService.hangUp();
   }

   public CallTimeoutObserver(CCMAVChatService service) {
      this.service = service;
   }
}
