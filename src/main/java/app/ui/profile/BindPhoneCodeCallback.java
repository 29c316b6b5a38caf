/*
 * Handles the reply to a request for a phone-binding verification code. codeSending is cleared on
 * every outcome, so the activity can send another request. On result 1 the tips view is hidden,
 * and the countdown view is shown, made unclickable and driven by a timer. Any other result toasts
 * the server message. Both response outcomes are reported to Analytics with the phone number and a
 * fixed flow label.
 */
package app.ui.profile;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import app.util.ToastUtil;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMBindPhoneActivity;

public class BindPhoneCodeCallback extends LegacyJsonResponseHandler {

    public final CCMBindPhoneActivity activity;
    public final String phone;

    public BindPhoneCodeCallback(CCMBindPhoneActivity activity, Class clazz, String phone) {
        super(clazz);
        this.activity = activity;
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
            // The timer is built only once and cached on the activity, so a later successful send
            // restarts the same 60000 ms countdown with 1000 ms ticks.
            if (activity.countDown == null) {
                String tipsTime = activity.resources.getString(com.melvania.velrerex.R.string.reg_phone_code_tips_time);
                activity.countDown = activity.new BindPhoneCodeTimer(tipsTime, 60000L, 1000L);
            }
            activity.codeTimeView.setClickable(false);
            activity.countDown.start();
            Analytics.getInstance().trackVerifyResult(phone, "绑定", true, null);
        } else {
            String msg = res.getMsg();
            ToastUtil.showToast(msg);
            Analytics.getInstance().trackVerifyResult(phone, "绑定", false, msg);
        }
    }
}
