/*
 * Handles the reply to the voice-code request made by VerifyDialog, reading and changing the
 * dialog's fields directly.
 */
package app.dialog;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class PhoneCodeCallback extends LegacyJsonResponseHandler {
    public final VerifyDialog owner;

    public PhoneCodeCallback(VerifyDialog owner, Class responseClass) {
        super(responseClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Clearing sending on every outcome lets the user request a code again.
        this.owner.sending = false;
        if (response.getResult() == 1) {
            // The tip is replaced by the countdown.
            this.owner.tipsText.setVisibility(View.INVISIBLE);
            this.owner.timeText.setVisibility(View.VISIBLE);
            // The timer is built once, for 60 seconds with one-second ticks, and reused on later
            // successes; its finish text comes from a string resource.
            if (this.owner.timer == null) {
                String tipsTime = this.owner.context.getString(R.string.reg_phone_code_tips_time);
                this.owner.timer = this.owner.new CodeCountDownTimer(tipsTime, 60000L, 1000L);
            }

            // The countdown label stays unclickable until the timer's onFinish enables it again.
            this.owner.timeText.setClickable(false);
            this.owner.timer.start();
            ToastUtil.showToast("验证码已语音发送，注意接收");
        } else {
            ToastUtil.showToast(response.getMsg());
        }

    }

    @Override
    public void onFailure(Throwable error) {
        this.owner.sending = false;
        ToastUtil.showToast(this.owner.context.getString(R.string.fail_to_net));
    }
}
