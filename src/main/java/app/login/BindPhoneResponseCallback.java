/*
 * Handles the server reply to a one-key phone-binding request. Both outcomes hide the loading
 * dialog and any BaseActivity progress dialog, then show a toast. Only a result of 1 also emits
 * bindPhoneOk through EventEmitterModule, marks the top activity RESULT_OK and closes the auth
 * page.
 */
package app.login;

import android.app.Activity;

import app.loading.LoadingDialogManager;
import app.bridge.JsonResponseHandler2;
import app.res.ids.ActivityStack;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.EventEmitterModule;

public class BindPhoneResponseCallback extends JsonResponseHandler2 {
    public final Activity activity;

    public BindPhoneResponseCallback(OneKeyLoginUi oneKeyLoginUi, Class loginResponseClass, Activity activity) {
        super(loginResponseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        LoadingDialogManager.getInstance().setLoadingVisible(false);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgerssDialog();
        }
        // A failure shows the generic network-failure string, not a server message.
        ToastUtil.showToast(activity.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse reponse) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgerssDialog();
        }
        LoadingDialogManager.getInstance().setLoadingVisible(false);
        // The server message is shown whether or not the bind succeeded.
        ToastUtil.showToast(reponse.getMsg());
        if (reponse.getResult() == 1) {
            EventEmitterModule.emitEvent("bindPhoneOk");
            // top() can return null here, so RESULT_OK is set only when an activity is present.
            Activity top = ActivityStack.getInstance().top();
            if (top != null) {
                top.setResult(Activity.RESULT_OK);
            }
            LoadingDialogManager.getInstance().finishAuthPage();
        }
    }
}
