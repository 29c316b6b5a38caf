/*
 * Scans each batch of incoming IM messages for system tips in session 911 with attachment type 20,
 * and acts on two tip types through the shared chat service. A type 203 tip hangs up only when its
 * rtId, as a string, equals the service's current rtId, then shows the tip text. A type 205 tip
 * starts a mission on the top activity. Other messages and tip types are ignored.
 */
package app.avchat.realtime;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.res.ids.ActivityStack;
import app.chat.attachment.SystemTipsAttachment;
import app.support.Logger;

import lib.im.util.ImUtils;
import app.util.ToastUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class ImMessageObserver implements Observer<List<IMMessage>>, Serializable {
   public final CCMAVChatService service;

   @Override
   public final void onEvent(List<IMMessage> messages) {
      CCMAVChatService chatService = this.service;
      scan:
      if(messages != null && !messages.isEmpty()) {
         Iterator<IMMessage> iterator = messages.iterator();

         while(true) {
            IMMessage message;
            do {
               if(!iterator.hasNext()) {
                  break scan;
               }

               message = iterator.next();
            } while(message.getSessionId() == null);

            // system tips: 203 ends the matching call, 205 starts a mission
            if(message.getSessionId().equals("911") && ImUtils.getAttachmentType(message) == 20) {
               SystemTipsAttachment attachment = (SystemTipsAttachment)message.getAttachment();
               Logger.instance.log(attachment.msg);
               int tipsType = attachment.tipsType;
               if(tipsType == 203) {
                  // A tip for another call is skipped with continue, so only the matching call is
                  // ended.
                  if(!String.valueOf(attachment.rtId).equals(chatService.rtId)) {
                     continue;
                  }

                  chatService.hangUp();
                  ToastUtil.showToast(attachment.msg);
               } else if(tipsType == 205) {
                  try {
                     AppCompatActivity activity = ActivityStack.getInstance().top();
                     if(activity instanceof BaseActivity) {
                        // The activity is passed weakly, so the mission does not keep it alive.
                        // Only a BaseActivity on top starts a mission, and any exception is
                        // logged, not thrown.
                        chatService.startMission(attachment.msg, new WeakReference<>((BaseActivity)activity));
                     }
                  } catch (Exception e) {
                     Logger.instance.log(e.getMessage());
                  }
               }
            }
         }
      }

   }

   public ImMessageObserver(CCMAVChatService service) {
      this.service = service;
   }
}
