/*
 * Handles the server reply to sending a regular chat message in a live room. A result of 1 echoes
 * the message into the room chat through the RoomFragment presenter and may prompt the user to
 * bind a phone number. A result of -5 opens the recharge dialog. Any other result shows the
 * server's message if there is one, and failures are ignored.
 */
package app.live.room;

import android.text.TextUtils;

import app.ui.dialog.MessageDialog;
import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import live.room.state.ChatMessageType;
import live.room.state.RoomState;
import app.core.async.Analytics;
import app.util.text.StringBuildHelper;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomSendBarrageResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.Objects;

public class BarrageSendCallback extends LegacyJsonResponseHandler {
    /**
     * Its presenter must be a RoomFragment, because onSuccess casts it to one.
     */
    public final CCMRoomBaseNewActivity activity;
    /**
     * Room the message was sent to; it is passed through into the echoed chat entry.
     */
    public final String roomId;

    public BarrageSendCallback(CCMRoomBaseNewActivity activity, Class cls, String roomId) {
        super(cls);
        this.activity = activity;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Result codes are checked in this order: 1 is success, -5 is a coin shortage, and
        // anything else is treated as an error with a message.
        if (httpBaseResponse.getResult() == 1) {
            // The cast depends on the handler being built with the ChatRoomSendBarrageResponse
            // class.
            ChatRoomSendBarrageResponse chatRoomSendBarrageResponse = (ChatRoomSendBarrageResponse) httpBaseResponse;
            if (chatRoomSendBarrageResponse.getData() != null) {
                // The display fields come from the reply data. The sender id is the local session
                // uid turned into a string.
                ChatRoomSendBarrageResponse.ChatRoomSendBarrageData data = chatRoomSendBarrageResponse.getData();
                ((RoomFragment) this.activity.presenter).addDanmuMessage(ChatMessageType.Normal,
                        StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, ""),
                        data.getNickname(), data.getAppface(), data.getLevel(), data.getCostlevel(),
                        data.getRcostlevel(), data.getSex(), this.roomId, data.getHonor(), data.getMystery(), 0);
                // A bindphone value of 1 opens the prompt. Cancel only dismisses it, while the
                // quick-bind button dismisses it and then opens the one-key login dialog.
                if (data.getBindphone() == 1) {
                    MessageDialog messageDialog = new MessageDialog(this.activity);
                    messageDialog.setContentText("为保护账户安全，请绑定手机号\n(绑定后，可领300金币奖励)");
                    DismissDialogClickListener cancelListener = new DismissDialogClickListener(this.activity, messageDialog);
                    messageDialog.negativeButton.setText("取消");
                    messageDialog.showNegativeButton(cancelListener);
                    DismissAndResetClickListener confirmListener = new DismissAndResetClickListener(this.activity, messageDialog);
                    messageDialog.positiveButton.setText("快速绑定");
                    messageDialog.showPositiveButton(confirmListener);
                    messageDialog.show();
                }
            }
        } else if (httpBaseResponse.getResult() == -5) {
            // The coin shortage is logged as an analytics event before the recharge screen opens.
            Analytics.getInstance().onEvent("live", "send_msg_coin_shortage");
            BaseActivity baseActivity = this.activity;
            int instanceCount = CCMRoomBaseNewActivity.instanceCount;
            Objects.requireNonNull(baseActivity);
            // The recharge intent takes the "live" tag and the current room id from the shared
            // RoomState, not from the roomId field.
            baseActivity.startActivity(CCMRechargeDialogActivity.createIntentFromUidString(baseActivity, "live", RoomState.Holder.INSTANCE.roomId));
        } else if (!TextUtils.isEmpty(httpBaseResponse.getMsg())) {
            // TextUtils.isEmpty also covers null, so no blank toast is shown.
            app.util.ToastUtil.showToast(httpBaseResponse.getMsg());
        }
    }

    /**
     * Network failures are dropped; the user gets no feedback.
     */
    @Override
    public void onFailure(Throwable th) {
    }
}
