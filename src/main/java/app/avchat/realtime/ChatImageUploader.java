/*
 * Checks the video of an ongoing call by snapshotting account's stream on a schedule and uploading
 * each image. checkTask takes a snapshot and reschedules itself. SnapshotResultListener then
 * stores the file in pendingFile and posts message 1. resultHandler uploads that file through the
 * FileUploader singleton, and the uploader's callbacks come back here as messages. An upload reply
 * with result 1 leads to reportIllegal, whose reply decides whether the screen shows the video or
 * ends the call. With no screen attached, the service hangs up itself. Once stopped is set,
 * resultHandler drops every message.
 */
package app.avchat.realtime;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.bean.http.UploadFileResponse;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.AVChatHelper;
import avchat.state.SnapshotManager;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.support.Logger;
import app.state.SessionState;
import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.core.async.FileUploader;

import java.io.File;
import java.util.HashMap;

public class ChatImageUploader implements FileUploader.CallbackHolder {
   public AVChatType chatType;
   public String rtId;
   public boolean firstUpload;

   /**
    * Passed to takeSnapshot on every check run.
    */
   public String account;
   /**
    * The call screen; when null, first-check results go unreported and a result of 4 in
    * reportIllegal hangs up the service instead.
    */
   public ChatCallback callback;
   public Handler handler;
   public Runnable checkTask;
   public Runnable snapshotTask;
   @SuppressLint({"HandlerLeak"})
   public Handler resultHandler;
   /**
    * Snapshot waiting for upload; SnapshotResultListener sets it, and it is cleared when the
    * upload reply or the illegal report returns result 1.
    */
   public File pendingFile;
   /**
    * Counts checkTask runs; it is raised before being compared with startCount.
    */
   public int checkedTimes;
   public boolean firstCheck;
   /** Set once the call screen has armed the checks, so a rebind does not arm them again. */
   public boolean checking;
   public boolean stopped;
   public CCMAVChatService service;
   /**
    * startInterval and interval are postDelayed delays in milliseconds.
    */
   public int startCount;
   public int startInterval;
   public int interval;

   /**
    * Uploader callbacks become messages so they are handled on resultHandler's thread; progress
    * (what 3) only reaches the default branch.
    */
   @Override
   public void onProgress(int progress) {
      Message message = Message.obtain();
      message.what = 3;
      message.arg1 = progress;
      this.resultHandler.sendMessage(message);
   }

   /**
    * The HTTP code and reply body travel as arg1 and obj of message 2.
    */
   @Override
   public void onResult(int code, String body) {
      Message message = Message.obtain();
      message.what = 2;
      message.arg1 = code;
      message.obj = body;
      this.resultHandler.sendMessage(message);
   }

   /**
    * Error codes become message 4, which resultHandler leaves to the default branch.
    */
   @Override
   public void onError(int code) {
      Message message = Message.obtain();
      message.what = 4;
      message.arg1 = code;
      this.resultHandler.sendMessage(message);
   }

   public ChatImageUploader(CCMAVChatService service) {
      super();
      // Both handlers use the no-argument constructor, so they run on the thread that built this
      // object, and that thread must have a Looper.
      this.handler = new Handler();
      this.checkTask = new Runnable() {
         @Override
         public void run() {
            // The first run keeps firstCheck set; every later run clears it, so only the opening
            // snapshot adds "first" and waits 3000 ms.
            ++ChatImageUploader.this.checkedTimes;
            if(ChatImageUploader.this.checkedTimes > 1) {
               ChatImageUploader.this.firstCheck = false;
            }

            // A fresh listener replaces any previous one on the shared SnapshotManager before each
            // snapshot, so the result is routed back to this uploader.
            SnapshotManager.getInstance().snapshotListener = new SnapshotResultListener(ChatImageUploader.this);
            AVChatHelper.takeSnapshot(ChatImageUploader.this.account);
            // Runs startInterval apart until startCount, then every interval; it never
            // stops by itself.
            if(ChatImageUploader.this.checkedTimes < ChatImageUploader.this.startCount) {
               // With startCount 3, startInterval 5000 and interval 30000, runs 1 and 2 are
               // followed by 5000 ms gaps, and run 3 onwards by 30000 ms gaps.
               ChatImageUploader.this.handler.postDelayed(ChatImageUploader.this.checkTask, ChatImageUploader.this.startInterval);
            } else {
               ChatImageUploader.this.handler.postDelayed(ChatImageUploader.this.checkTask, ChatImageUploader.this.interval);
            }

         }
      };
      // Tells an attached screen, with false, that the video may be shown.
      this.snapshotTask = new Runnable() {
         @Override
         public void run() {
            if(ChatImageUploader.this.callback != null) {
               ChatCallback chatCallback = ChatImageUploader.this.callback;
               chatCallback.onStateChange(false);
            }

         }
      };
      // 1: upload the pending snapshot, 2: handle the upload result
      this.resultHandler = new Handler() {
         @Override
         public void handleMessage(Message message) {
            // Once stopped is set, every message, including late upload results, is dropped
            // without reaching super.
            if(!ChatImageUploader.this.stopped) {
               switch(message.what) {
               case 1:
                  StringBuilder versionBuilder = new StringBuilder("");
                  versionBuilder.append(LoginManager.getInstance().getVersionCode());
                  String versionCode = versionBuilder.toString();
                  HashMap params = CommonParams.getCommonParams();
                  params.put("deviceSystemName", "android");
                  params.put("version_code", versionCode);
                  params.put("type", "pic");
                  int delayMs;
                  if(ChatImageUploader.this.firstCheck) {
                     delayMs = 3000;
                  } else {
                     delayMs = 0;
                  }

                  // The uploader is a singleton, so setting its callback here routes this upload's
                  // progress, result and error back to this object.
                  FileUploader uploader = FileUploader.getInstance();
                  uploader.callback = ChatImageUploader.this;
                  // The file name is the current millis plus the session uid, e.g. 1700000000000
                  // and 5 give "17000000000005".
                  uploader.upload(ChatImageUploader.this.pendingFile, System.currentTimeMillis() + String.valueOf(SessionState.getInstance().uid), "file", ServerUrls.getUploadUrl(), params, "image/jpeg", delayMs);
                  break;
               case 2:
                  // Logs the HTTP code, the body and the uploader's measured cost in milliseconds.
                  StringBuilder logBuilder = new StringBuilder("响应码：");
                  logBuilder.append(message.arg1);
                  logBuilder.append("\n响应信息：");
                  logBuilder.append(message.obj);
                  logBuilder.append("\n耗时：");
                  logBuilder.append(FileUploader.getInstance().costMillis);
                  logBuilder.append("毫秒");
                  Logger.instance.log(logBuilder.toString());
                  String body = (String)message.obj;
                  ChatImageUploader owner = ChatImageUploader.this;

                  try {
                     UploadFileResponse uploadResponse = (new Gson()).fromJson(body, UploadFileResponse.class);
                     // On result 1 the snapshot is released and the key in data goes to
                     // reportIllegal, whose reply then decides the screen state.
                     if(uploadResponse.getResult() == 1) {
                        owner.pendingFile = null;
                        owner.reportIllegal(uploadResponse.getData());
                        break;
                     }

                     // Other results matter only on the first check, where the screen is released;
                     // later checks end silently.
                     if(owner.firstCheck && owner.callback != null) {
                        owner.callback.onStateChange(false);
                        break;
                     }
                  } catch (Exception e) {
                     Logger.instance.log(body + "\n" + e);
                     if(owner.firstCheck && owner.callback != null) {
                        owner.callback.onStateChange(false);
                     }
                  }
                  break;
               default:
                  break;
               }

               super.handleMessage(message);
            }

         }
      };
      this.pendingFile = null;
      this.stopped = false;
      this.service = service;
   }

   /**
    * The rtId value is sent as "rt_id".
    */
   public final void reportIllegal(String fileKey) {
      // The reply is judged by its result code on success; a failed request is handled like a
      // harmless result.
      HashMap<String, String> params = CommonParams.getCommonParams();
      params.put("rt_id", this.rtId);
      params.put("file_key", fileKey);
      if(this.firstCheck) {
         params.put("first", "1");
      }

      RequestParams requestParams = new RequestParams(params);
      DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/im/illegal"), requestParams, new LegacyJsonResponseHandler(RechargeSuccessResponse.class) {
         @Override
         public void onFailure(Throwable error) {
            if(ChatImageUploader.this.firstCheck && ChatImageUploader.this.callback != null) {
               ChatImageUploader.this.callback.onStateChange(false);
            }

         }

         @Override
         public void onSuccess(HttpBaseResponse response) {
            // Result 4 means the image was judged illegal: the screen is told to end the call, or
            // without a screen the service hangs up. Result 1 and any other code release the video
            // only on the first check.
            if(response.getResult() == 1) {
               ChatImageUploader.this.pendingFile = null;
               if(ChatImageUploader.this.firstCheck && ChatImageUploader.this.callback != null) {
                  ChatImageUploader.this.callback.onStateChange(false);
               }
            } else if(response.getResult() == 4) {
               if(ChatImageUploader.this.callback != null) {
                  ChatImageUploader.this.callback.onStateChange(true);
               } else {
                  ChatImageUploader.this.service.hangUp();
               }
            } else if(ChatImageUploader.this.firstCheck && ChatImageUploader.this.callback != null) {
               ChatImageUploader.this.callback.onStateChange(false);
            }

         }
      });
   }

}
