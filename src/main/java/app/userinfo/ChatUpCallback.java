/*
 * Handles the JSON reply to a chat-up request made from NewThemeUserInfoFragment, branching on the
 * result code. Success marks the chat-up as done on screen, while the other codes open a chat
 * message, a settings guide dialog or a recharge screen. Failure, success and the fallback branch
 * all reload the user info after 500 ms.
 */
package app.userinfo;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.ChatupResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.melvania.velrerex.rn.HybridRouterModule;

import app.bridge.JsonResponseHandler2;
import app.ui.dialog.DialogActionListener;
import app.ui.dialog.GuideSettingDialog;
import app.avchat.AVChatHelper;
import app.core.async.EventBus;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

public class ChatUpCallback extends JsonResponseHandler2 {
  public final NewThemeUserInfoFragment activity;

  public ChatUpCallback(NewThemeUserInfoFragment activity, Class<?> cls) {
    super(cls);
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable error) {
    // Failure returns early once the host is gone; onSuccess has no such check.
    if (activity.isActivityGone(activity)) return;
    activity.activity.dismissProgerssDialog();
    error.printStackTrace();
    ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    // The reload is posted to the fragment's main handler with a 500 ms delay rather than run
    // inline.
    activity.mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        activity.loadUserInfo();
      }
    }, 500);
  }

  @Override
  public void onSuccess(HttpBaseResponse response) {
    activity.activity.dismissProgerssDialog();
    if (response.getResult() == 1) {
      ((ChatupResponse) response).getData();
      // Showing the mask and removing the click listener keeps the button from sending a second
      // chat-up.
      activity.chatUpText.setText("已搭讪");
      activity.chatUpMask.setVisibility(View.VISIBLE);
      activity.chatUpParent.setOnClickListener(null);
      // Notifies the JS side through the "chatUpGirl" event.
      EventEmitterModule.emitEvent("chatUpGirl");
      ToastUtil.showToast(response.getMsg());
      activity.mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          activity.loadUserInfo();
        }
      }, 500);
    } else if (response.getResult() == -10020) {
      // Code -10020 sends a P2P message to toUid as a string with the user's nickname, then posts
      // sticky event 2015 with true; this path does no toast and no reload.
      AVChatHelper.postP2PMessage(activity.activity, StringBuildHelper.appendIntStringReturn(new StringBuilder(), activity.toUid, ""), null, activity.userInfo.getNickname());
      EventBus.postSticky(2015, true);
    } else if (response.getResult() == -10019) {
      // Code -10019 shows a guide dialog whose button opens the hybrid "greeting" route.
      GuideSettingDialog dialog = new GuideSettingDialog(activity.activity, response.getMsg(), "去设置", new DialogActionListener() {
        @Override
        public void onAction() {
          HybridRouterModule
            .startActivity(activity.activity, "greeting", null, false);
        }
      });
      dialog.show();
    } else if (response.getResult() == -5) {
      // Code -5 opens the recharge dialog activity with a null scenario and a slide-up transition.
      Intent intent = CCMRechargeDialogActivity.createIntentForScenario(activity.activity, null);
      activity.activity.startActivity(intent);
      activity.activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    } else {
      ToastUtil.showToast(response.getMsg());
      activity.mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          activity.loadUserInfo();
        }
      }, 500);
    }
  }

}
