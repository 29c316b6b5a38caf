/*
 * Acts on the server's reply to a chat request from the incoming-mission view. It picks one branch
 * per result code: start the call, show the recharge dialog, show a tips dialog, show a message
 * dialog with recharge and cancel buttons, ask for real-name auth, or show a toast. The stored
 * user info and chat type are used only by the branches that need them.
 */
package app.mission.incoming;

import android.app.Dialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.bean.http.MissionGetResponse;
import com.melvania.velrerex.biz.mission.MissionIncomingView;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.ui.NoChatTipsDialog;
import live.room.state.RoomState;
import app.avchat.AVChatHelper;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RealNameAuthDialog;
import app.util.ToastUtil;

public final class MissionRechargeResultHandler implements RechargeHelper.RechargeResultListener {
    public final MissionIncomingView missionIncomingView;
    public final MissionGetResponse.MissionUserInfo missionUserInfo;
    public final AVChatType avChatType;

    public MissionRechargeResultHandler(MissionIncomingView missionIncomingView, MissionGetResponse.MissionUserInfo missionUserInfo, AVChatType avChatType) {
        this.missionIncomingView = missionIncomingView;
        this.missionUserInfo = missionUserInfo;
        this.avChatType = avChatType;
    }

    @Override
    public final void result(HttpBaseResponse httpBaseResponse) {
        MissionIncomingView missionIncomingView = this.missionIncomingView;
        MissionGetResponse.MissionUserInfo missionUserInfo = this.missionUserInfo;
        AVChatType avChatType = this.avChatType;
        // A null response is treated as a network failure and shown with the fail_to_net text.
        if (httpBaseResponse == null) {
            ToastUtil.showToast(missionIncomingView.context.getString(R.string.fail_to_net));
        } else if (httpBaseResponse.getResult() == 1) {
            RoomState roomState = RoomState.Holder.INSTANCE;
            if (roomState.floatingShown) {
                roomState.exitRoom(missionIncomingView.context);
            }
            // This cast assumes a success response for this request is always an ImCheckResponse.
            ImCheckResponse imCheckResponse = (ImCheckResponse) httpBaseResponse;
            if (imCheckResponse.getData() != null) {
                AVChatHelper.startAVChatPage(String.valueOf(missionUserInfo.getUid()), avChatType, 1, imCheckResponse.getData(), 3);
            }
        } else if (httpBaseResponse.getResult() == -5) {
            missionIncomingView.showRechargeDialog();
        } else if (httpBaseResponse.getResult() == 12) {
            Dialog noChatTipsDialog = new NoChatTipsDialog(missionIncomingView.context, avChatType);
            noChatTipsDialog.setCancelable(true);
            noChatTipsDialog.setCanceledOnTouchOutside(true);
            noChatTipsDialog.show();
        } else if (httpBaseResponse.getResult() == -10008) {
            if (missionIncomingView.avChatHelper == null) {
                missionIncomingView.avChatHelper = new MessageDialog(missionIncomingView.context);
                missionIncomingView.avChatHelper.setCanceledOnTouchOutside(true);
            }
            missionIncomingView.avChatHelper.setContentText(httpBaseResponse.getMsg());
            MessageDialog positiveDialog = missionIncomingView.avChatHelper;
            CancelMissionListener cancelMissionListener = new CancelMissionListener(missionIncomingView);
            // The positive button dismisses the dialog and opens recharge; the negative button
            // only dismisses it.
            positiveDialog.positiveButton.setText("充值");
            positiveDialog.showPositiveButton(cancelMissionListener);
            MessageDialog negativeDialog = missionIncomingView.avChatHelper;
            HideIncomingListener hideIncomingListener = new HideIncomingListener(missionIncomingView);
            negativeDialog.negativeButton.setText("取消");
            negativeDialog.showNegativeButton(hideIncomingListener);
            missionIncomingView.avChatHelper.show();
        } else if (httpBaseResponse.getResult() == -10009) {
            new RealNameAuthDialog(missionIncomingView.context, null, null, null).show();
        } else {
            ToastUtil.showToast(httpBaseResponse.getMsg());
        }
    }
}
