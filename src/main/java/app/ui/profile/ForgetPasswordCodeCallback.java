/*
 * Handles the reply to a request for a password-reset verification code. codeSending is cleared on
 * every outcome so the activity can send again. On result 1 the tips view is hidden, and the
 * countdown view is shown, made unclickable and driven by a timer. Any other result toasts the
 * server message. Each response outcome is logged to Analytics with the phone number and a fixed
 * flow label.
 */
package app.ui.profile;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import app.util.ToastUtil;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

public class ForgetPasswordCodeCallback  extends LegacyJsonResponseHandler{

    public final CCMForgetPasswordActivity activity;
    public final String phone;

    public ForgetPasswordCodeCallback(CCMForgetPasswordActivity factory, Class clazz, String phone) {
        super(clazz);
        this.activity = factory;
        this.phone = phone;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.codeSending = false;
        ToastUtil.showToast(activity.getString(com.melvania.velrerex.R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        activity.codeSending = false;
        if (res.getResult() == 1) {
            activity.codeTipsView.setVisibility(View.INVISIBLE);
            activity.codeTimeView.setVisibility(View.VISIBLE);
            // The timer is created lazily and reused, so a repeat send restarts the same 60000 ms
            // countdown, ticking every 1000 ms, instead of stacking new timers.
            if (activity.countDown == null) {
                String tipsTime = activity.resources.getString(com.melvania.velrerex.R.string.reg_phone_code_tips_time);
                activity.countDown = activity.new ForgetPasswordCodeTimer(tipsTime, 60000L, 1000L);
            }
            activity.codeTimeView.setClickable(false);
            activity.countDown.start();
            Analytics.getInstance().trackVerifyResult(phone, "忘记密码", true, null);
        } else {
            ToastUtil.showToast(res.getMsg());
            Analytics.getInstance().trackVerifyResult(phone, "忘记密码", false, res.getMsg());
        }
    }
}
