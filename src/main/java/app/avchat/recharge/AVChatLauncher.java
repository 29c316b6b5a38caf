/*
 * Opens the outgoing one-to-one call screen after the checks it needs. startCall picks the route
 * from callType. A callType of 1 checks the network and whether a call is already in progress,
 * then hands a paid-call check to RechargeHelper, whose result goes to a CallResultListener. Any
 * other value goes straight to CallStarter. startAvChatActivity copies the price, coin,
 * check-timing and recording settings of a check response into AVChatActivity's extras.
 * showRechargeDialog opens the "1v1" recharge dialog for the same session.
 */
package app.avchat.recharge;

import android.app.Activity;
import android.content.Intent;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.ui.AvChatManager;
import app.avchat.state.CallFlags;
import app.call.invite.CallStarter;
import app.state.SessionState;
import app.ui.loading.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.Random;

public class AVChatLauncher {

    /**
     * Builds the "key_config_uuid" extra by concatenating the session uid, date string, time
     * string and a random number from 1 to 100. Nothing separates the parts, so uniqueness depends
     * only on the clock and that random number.
     */
    public static String createConfigUuid() {
        int negativeInt = new Random().nextInt(100) + 1;
        long currentTimeMillis = System.currentTimeMillis();
        String timeDateString = TimeUtil.getDateString(currentTimeMillis);
        String timeString = TimeUtil.getTimeString(currentTimeMillis);
        StringBuilder sb = new StringBuilder();
        sb.append(SessionState.getInstance().uid);
        sb.append(timeDateString);
        sb.append(timeString);
        sb.append(negativeInt);
        return sb.toString();
    }

    /**
     * 发起方启动音视频通话页面
     */
    public static void startAvChatActivity(Activity activity, String sessionId, AVChatType callTypeEnum, int source, ImCheckResponse.ImCheck payInfoResponse, int from_type) {
        // The flag is cleared before the screen starts, so it is false whenever AVChatActivity is
        // opened through this method.
        CallFlags.enabled = false;

        Intent intent = new Intent();
        intent.setClass(activity, AVChatActivity.class);
        // SINGLE_TOP means that if AVChatActivity is already on top of the task, it gets this
        // intent through onNewIntent instead of a second instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_ACCOUNT", sessionId);
        // This is always false here, because this method only opens the screen for the calling
        // side.
        intent.putExtra("KEY_IN_CALLING", false);
        // The call type goes in as its int from getValue, not as the enum, so the reader must
        // convert it back.
        intent.putExtra("KEY_CALL_TYPE", callTypeEnum.getValue());
        intent.putExtra("source", source);
        intent.putExtra("key_from_type", from_type);
        // payInfoResponse is dereferenced for every field from here on, so it must not be null or
        // the launch throws before any screen opens.
        intent.putExtra("key_price", payInfoResponse.getPrice());
        intent.putExtra("key_income", payInfoResponse.getIncome());
        intent.putExtra("key_my_coin", payInfoResponse.get_mycoin());
        intent.putExtra("key_hangup_msg", payInfoResponse.get_hangup_msg());
        intent.putExtra("rt_id", payInfoResponse.getRt_id());
        intent.putExtra("key_illegal", payInfoResponse.getIllegal());
        intent.putExtra("key_check_start_at", payInfoResponse.getCheckStartAt());
        intent.putExtra("key_check_start_count", payInfoResponse.getCheckStartCount());
        intent.putExtra("key_check_start_interval", payInfoResponse.getCheckStartInterval());
        intent.putExtra("key_check_interval", payInfoResponse.getCheckInterval());

        intent.putExtra("key_record_video", payInfoResponse.isRecordVideo());
        intent.putExtra("key_record_audio", payInfoResponse.isRecordAudio());

        intent.putExtra("key_record_mode", payInfoResponse.getRecordMode());
        // A new id is made on each launch, so two launches for the same session carry different
        // config ids.
        intent.putExtra("key_config_uuid", createConfigUuid());
        activity.startActivity(intent);
    }

    public static void showRechargeDialog(Activity activity, String sessionId) {

        // The "1v1" scene and the callee's uid string choose what the recharge dialog shows.
        Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(activity, "1v1", sessionId);
        activity.startActivity(intent);
        // The transition has to be overridden right after startActivity to take effect for this
        // launch, sliding the dialog up from the bottom.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    }

    public static void startCall(final Activity activity, final String mSessionId, final boolean isVideo, int callType, int from_type) {
        // Only callType 1 goes through the network, in-call and recharge checks; every other value
        // skips them and uses CallStarter.
        if (callType == 1) {
            final AVChatType callTypeEnum = isVideo ? AVChatType.VIDEO : AVChatType.AUDIO;

            if (NetworkUtil.isNetAvailable(ContextApplication.appContext)) {
                // If the call manager can show a float window, a call is treated as already
                // running, so the user sees a toast and no check is sent.
                if (AvChatManager.getInstance().canShowFloat()) {
                    ToastUtil.showToast("当前正在通话中");
                    return;
                }
                RechargeHelper helper = new RechargeHelper();
                // The listener keeps the session, media type and activity so it can act on the
                // check result.
                helper.setRechargeResultListener(new CallResultListener(mSessionId, callTypeEnum, activity));
                // The loading dialog comes from showLoading and is passed in with the request, so
                // the helper gets the dialog object for this check.
                helper.aVChatCheck(activity, ProgressDialogUtil.showLoading(activity, "正在请求...", false), mSessionId, callTypeEnum, from_type);
            } else {
                // Offline: only a toast is shown and nothing is started.
                ToastUtil.showToast(ContextApplication.appContext.getString(R.string.network_is_not_available));
            }
        } else {
            // fromType is set on the params before startAv, so the starter sees it from the first
            // step.
            CallStarter.CallParams params = new CallStarter.CallParams(mSessionId, isVideo);
            params.setFromType(from_type);
            new CallStarter().startAv(activity, params);
        }
    }

}
