/*
 * Handles the server reply to a chat-up request sent from the old-theme profile page, and updates
 * that page's views through the host fragment. On failure it hides the progress dialog, shows a
 * network toast and posts a follow-up task half a second later. On success it branches on the
 * result code: it marks the user as approached, opens a direct message, offers a settings dialog,
 * opens recharge, or shows the server message.
 */
package app.userinfo;

import android.content.Intent;
import android.view.View;

import app.avchat.AVChatHelper;
import app.bridge.JsonResponseHandler2;
import app.core.async.EventBus;
import app.ui.dialog.DialogActionListener;
import app.ui.dialog.GuideSettingDialog;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.melvania.velrerex.rn.HybridRouterModule;

public class ChatUpResponseCallback extends JsonResponseHandler2 {
    public final OldThemeUserInfoFragment host;

    public ChatUpResponseCallback(OldThemeUserInfoFragment host, Class<?> klass) {
        super(klass);
        this.host = host;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Returns early when the host fragment is gone, because the steps below use its activity
        // and its string resources.
        if (OldThemeUserInfoFragment.isFragmentGone(host)) {
            return;
        }

        host.activity.dismissProgerssDialog();
        throwable.printStackTrace();
        ToastUtil.showToast(host.getString(R.string.fail_to_net));
        host.mainHandler.postDelayed(new ChatUpErrorNetworkTipTask(this), 500);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        host.activity.dismissProgerssDialog();
        // Result 1 changes the label, shows the mask and removes the click listener, so this view
        // cannot send a second chat-up to the same user.
        if (response.getResult() == 1) {
            host.chatUpText.setText("已搭讪");
            host.chatUpMask.setVisibility(View.VISIBLE);
            host.chatUpParent.setOnClickListener(null);
            EventEmitterModule.emitEvent("chatUpGirl");
            ToastUtil.showToast(response.getMsg());
            host.mainHandler.postDelayed(new ChatUpSentNetworkTipTask(this), 500);

        } else if (response.getResult() == -10020) {
            AVChatHelper.postP2PMessage(host.activity, host.uid + "", null,
                    host.userInfo.getNickname());
            EventBus.postSticky(2015, true);

        } else if (response.getResult() == -10019) {
            new GuideSettingDialog(host.activity, response.getMsg(), "去设置",
                    new DialogActionListener() {
                        @Override
                        public void onAction() {
                            HybridRouterModule.startActivity(host.activity, "greeting", null, false);
                        }
                    }).show();
        } else if (response.getResult() == -5) {
            Intent rechargeIntent = CCMRechargeDialogActivity.createIntentForScenario(host.activity, null);
            host.activity.startActivity(rechargeIntent);
            host.activity.overridePendingTransition(R.anim.push_bottom_in,
                    R.anim.push_bottom_out);
        } else {
            ToastUtil.showToast(response.getMsg());
            host.mainHandler.postDelayed(new ChatUpRejectedNetworkTipTask(this), 500);
        }
    }
}
