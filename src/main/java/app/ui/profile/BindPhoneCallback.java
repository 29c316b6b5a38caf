/*
 * Handles the server reply to a phone-binding request sent from CCMBindPhoneActivity. Both
 * outcomes first dismiss the activity's progress dialog. A failure shows a fixed network-error
 * toast. A response always toasts its message, and only when the result code is 1 does it
 * broadcast a bindPhoneOk event, set RESULT_OK and finish the activity.
 */
package app.ui.profile;

import android.app.Activity;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMBindPhoneActivity;
import com.melvania.velrerex.rn.EventEmitterModule;

public class BindPhoneCallback extends LegacyJsonResponseHandler {

    public final CCMBindPhoneActivity activity;

    public BindPhoneCallback(CCMBindPhoneActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        ToastUtil.showToast(activity.getString(com.melvania.velrerex.R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        activity.dismissProgerssDialog();
        ToastUtil.showToast(res.getMsg());
        // Any result other than 1 leaves the screen open, so the user can read the message and try
        // again.
        if (res.getResult() == 1) {
            EventEmitterModule.emitEvent("bindPhoneOk");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
