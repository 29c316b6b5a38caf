/*
 * Reacts to each call event delivered through the NIM SDK observer by logging it and ending the
 * call through the shared chat service; every event leads to hangUp, whatever its content.
 */
package app.avchat.realtime;

import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

import app.support.Logger;

import java.io.Serializable;

public final class CallHangupObserver implements Observer<AVChatCommonEvent>, Serializable {
   public final CCMAVChatService service;

   @Override
   public final void onEvent(AVChatCommonEvent event) {
      CCMAVChatService chatService = this.service;
      Logger.instance.log("AVChatService-----callHangupObserver:" + event);
      chatService.hangUp();
   }

   public CallHangupObserver(CCMAVChatService service) {
      this.service = service;
   }
}
