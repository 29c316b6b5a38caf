/*
 * Handles the server check that runs before a call is accepted. A null response cancels the call
 * and shows a network-failure toast. Result 1 exits a shown floating room, copies the recording
 * flags and check settings into the hosting AVChatActivity, and accepts the call if its state
 * allows. Results -5 and -10008 cancel the call and show the recharge dialog. Any other result
 * cancels the call and shows the server's message.
 */
package app.avchat.ui;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.avchat.state.CallState;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;
import live.room.state.RoomState;

import java.util.Objects;

public final class ImCheckResultListener implements com.netease.nim.uikit.business.session.helper.RechargeHelper.RechargeResultListener {
    public final AvChatController controller;

    public ImCheckResultListener(AvChatController controller) {
        this.controller = controller;
    }

    @Override
    public final void result(HttpBaseResponse response) {
        AvChatController controller = this.controller;
        Objects.requireNonNull(controller);
        if (response == null) {
            controller.onCallCanceled();
            ToastUtil.showToast(controller.context.getString(R.string.fail_to_net));
            return;
        }
        if (response.getResult() == 1) {
            {
                RoomState roomState = RoomState.Holder.INSTANCE;
                // A floating room that is showing is exited before the call is accepted.
                if (roomState.floatingShown) {
                    roomState.exitRoom(controller.context);
                }
            }

            ImCheckResponse checkResponse = (ImCheckResponse) response;
            // Defaults used when the data or the host is missing: record mode 1, with no video or
            // audio recording.
            int recordMode = 1;
            boolean recordVideo = false, recordAudio = false;
            if (checkResponse.getData() != null) {
                // Values are taken only when a host exists; with data but no host, the defaults
                // above are passed to acceptCall.
                if (controller.host != null) {
                    ImCheckResponse.ImCheck data = checkResponse.getData();
                    recordVideo = data.isRecordVideo();
                    recordAudio = data.isRecordAudio();
                    recordMode = data.getRecordMode();

                    AvChatController.CallHost host = controller.host;
                    int illegal = data.getIllegal();
                    int checkStartAt = data.getCheckStartAt();
                    int checkStartCount = data.getCheckStartCount();
                    int checkStartInterval = data.getCheckStartInterval();
                    int checkInterval = data.getCheckInterval();
                    AVChatActivity activity = (AVChatActivity) host;
                    // The illegal and check timing values are stored on the activity, not used in
                    // this listener.
                    activity.illegal = illegal;
                    activity.checkStartAt = checkStartAt;
                    activity.checkStartCount = checkStartCount;
                    activity.checkStartInterval = checkStartInterval;
                    activity.checkInterval = checkInterval;
                }
            }
            // Only two states accept the call: ordinal 3 then moves to VIDEO_CONNECTING and
            // ordinal 9 to AUDIO_CONNECTING. Because the switch uses ordinals, reordering the
            // CallState constants changes which states accept.
            switch (controller.callState.ordinal()) {
                case 3:
                    controller.acceptCall(recordVideo, recordAudio, recordMode);
                    controller.setCallState(CallState.VIDEO_CONNECTING);
                    break;
                case 9:
                    controller.acceptCall(recordVideo, recordAudio, recordMode);
                    controller.setCallState(CallState.AUDIO_CONNECTING);
                    break;
                default:
                    StringBuildHelper.newBuilderWithString("callingState: ").append(controller.callState).toString();
                    break;
            }
        } else if (response.getResult() == -5) {
            controller.onCallCanceled();
            controller.showRechargeDialog();
        } else if (response.getResult() == -10008) {
            controller.onCallCanceled();
            controller.showRechargeDialog();
        } else {
            controller.onCallCanceled();
            ToastUtil.showToast(response.getMsg());
        }
    }
}
