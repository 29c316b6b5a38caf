/*
 * Receives the outcome of one snapshot requested by ChatImageUploader. A successful file becomes
 * its pendingFile and triggers the upload through message 1, while a failure on the first check
 * tells the screen the video may be shown.
 */
package app.avchat.realtime;

import com.melvania.velrerex.biz.p2p.av.AVChatActivity;

import avchat.state.SnapshotManager;

import java.io.File;

public final class SnapshotResultListener implements SnapshotManager.SnapshotListener {
   public final ChatImageUploader owner;

   @Override
   public final void onTakeSnapshotResult(String account, boolean success, String filePath) {
      ChatImageUploader uploader = this.owner;
      if(success) {
         try {
            // A null path makes new File throw, which the catch absorbs.
            uploader.pendingFile = new File(filePath);
            uploader.resultHandler.sendEmptyMessage(1);
         } catch (Exception e) {
            // the snapshot is dropped and the next round retries
         }
      } else if(uploader.firstCheck && uploader.callback != null) {
         uploader.callback.onStateChange(false);
      }

   }

   public SnapshotResultListener(ChatImageUploader owner) {
      this.owner = owner;
   }
}
