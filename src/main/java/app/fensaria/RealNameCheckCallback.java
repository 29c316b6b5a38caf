/*
 * Checks the user's real-name verification before a dynamic is published from the list activity. A
 * reply with result 1 whose state and IDstats are both "1" opens the publish activity for request
 * code 110. State "0" or IDstats "-1" shows a non-cancelable notice that review is pending. Any
 * other data, or missing data, shows the activity's real-name dialog, and a result other than 1
 * shows the server message. Every path, including a network failure, clears the activity's
 * publishing flag.
 */
package app.fensaria;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RealNameResponse;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;

public class RealNameCheckCallback extends LegacyJsonResponseHandler {
    public final CCMFensaRiaListActivity activity;

    public RealNameCheckCallback(CCMFensaRiaListActivity activity, Class modelClazz) {
        super(modelClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        if (resp.getResult() == 1) {
            RealNameResponse realName = (RealNameResponse) resp;
            if (realName.getData() != null) {
                RealNameResponse.RealName data = realName.getData();
                // Comparing with the constant first means a null state or IDstats yields false
                // instead of throwing.
                if ("1".equals(data.getState()) && "1".equals(data.getIDstats())) {
                    Intent intent = new Intent(activity, CCMFensaRiaPublicActivity.class);
                    // An existing top instance is reused.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivityForResult(intent, 110);
                } else if ("0".equals(data.getState()) || "-1".equals(data.getIDstats())) {
                    MessageDialog dialog = new MessageDialog(activity);
                    // With back and outside taps disabled, the positive button, which dismisses
                    // the dialog, is the way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentText("你的实名认证正在审核中，通过后即可发布动态。");
                    DialogDismissListener listener = new DialogDismissListener(activity, dialog);
                    dialog.positiveButton.setText("确定");
                    dialog.showPositiveButton(listener);
                    dialog.show();
                } else {
                    CCMFensaRiaListActivity.showRealNameDialog(activity);
                }
            } else {
                CCMFensaRiaListActivity.showRealNameDialog(activity);
            }
        } else {
            ToastUtil.showToast(resp.getMsg());
        }
        // Cleared after every branch above, including a server error.
        activity.publishing = false;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
        activity.publishing = false;
    }
}
