/*
 * Handles the reply to a verification code request on the set-password screen. Every reply clears
 * the activity's codeSending flag. A result of 1 hides the tips view, shows the countdown view,
 * starts a 60-second timer that ticks each second, and reports success to Analytics. Any other
 * result toasts the server message and reports it as a failure, and a network failure only shows
 * the fail_to_net toast.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;

import app.util.ToastUtil;

public class SendCodeCallback extends LegacyJsonResponseHandler {

    public final CCMSetPasswordActivity activity;
    public final String phoneNumber;

    public SendCodeCallback(
	    CCMSetPasswordActivity activity,
	    Class clazz,
	    String phoneNumber) {

	super(clazz);

	this.activity = activity;
	this.phoneNumber = phoneNumber;
    }

    @Override public void onSuccess(HttpBaseResponse baseResponse) {
	// Cleared on every path through the success handler, so the flag never stays set after a
	// reply.
	this.activity.codeSending = false;

	if (baseResponse.getResult() == 1) {
	    this.activity.codeTipsView.setVisibility(View.INVISIBLE);

	    this.activity.codeTimeView.setVisibility(View.VISIBLE);

	    // The timer is built once and kept on the activity, so later successes restart the same
	    // timer and the format string is read only on first creation; 60000 ms at a 1000 ms
	    // interval gives 60 ticks.
	    if (this.activity.countDownTimer == null) {

		String timerFormat = this.activity.resources
			.getString(R.string.reg_phone_code_tips_time);
		long timerInitialMilliseconds = 60000L;
		long timerIntervalMilliseconds = 1000L;

		this.activity.countDownTimer = this.activity.new SmsCountDownTimer(
			timerFormat,
			timerInitialMilliseconds,
			timerIntervalMilliseconds);
	    }

	    // The countdown view is made unclickable before the timer starts.
	    this.activity.codeTimeView.setClickable(false);

	    this.activity.countDownTimer.start();

	    // analytics code
	    Analytics.getInstance().trackVerifyResult(
		    this.phoneNumber,
		    "忘记密码",
		    true,
		    null);

	} else {

	    // A failed result toasts the server message and passes the same message to Analytics.
	    ToastUtil.showToast(baseResponse.getMsg());
	    Analytics.getInstance().trackVerifyResult(
		    this.phoneNumber,
		    "忘记密码",
		    false,
		    baseResponse.getMsg());
	}
    }

    @Override
    public void onFailure(Throwable exception) {
	// Only the flag reset and a generic network toast happen here; no Analytics call is made.
	this.activity.codeSending = false;
	ToastUtil.showToast(this.activity
		.getString(R.string.fail_to_net));
    }
}
