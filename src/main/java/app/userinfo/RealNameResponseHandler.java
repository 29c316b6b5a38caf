/*
 * Handles the real-name check made before publishing. With result 1 and data present, state "1"
 * together with IDstats "1" opens the publish screen for a result with request code 110. When
 * state is not "0" and IDstats is not "-1", the progress dialog is only dismissed; any other pair
 * shows a dialog saying the review is still pending. sweetPublicPending is cleared on every
 * success path, and on failure while the host's activity is still present.
 */
package app.userinfo;

import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RealNameResponse;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;

/**
 * 用户实名检测
 */
public class RealNameResponseHandler extends LegacyJsonResponseHandler {
    public final NewThemeUserInfoFragment host;

    public RealNameResponseHandler(NewThemeUserInfoFragment fragment, Class clazz) {
        super(clazz);
        this.host = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        if (NewThemeUserInfoFragment.isActivityGone(host)) return;
        host.sweetPublicPending = false;
        ToastUtil.showToast(host.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RealNameResponse realNameResponse = (RealNameResponse) response;
            if (realNameResponse.getData() != null) {
                RealNameResponse.RealName realName = realNameResponse.getData();
                // Both values must be "1"; for example, state "1" with IDstats "0" fails here and
                // is caught by the next branch.
                if ("1".equals(realName.getState()) && "1".equals(realName.getIDstats())) {
                    Intent intent = new Intent(host.activity, CCMFensaRiaPublicActivity.class);
                    // SINGLE_TOP reuses the publish screen if it is already on top instead of
                    // stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    host.startActivityForResult(intent, 110);
                } else if (!"0".equals(realName.getState()) && !"-1".equals(realName.getIDstats())) {
                    host.activity.dismissProgerssDialog();
                } else {
                    MessageDialog dialog = new MessageDialog(host.activity);
                    // With both calls, only the confirm button can close the dialog.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentText("你的实名认证正在审核中，通过后即可发布动态。");
                    RealNameReviewDismissListener listener = new RealNameReviewDismissListener(dialog);
                    dialog.positiveButton.setText("确定");
                    dialog.showPositiveButton(listener);
                    dialog.show();
                }
            } else {
                host.activity.dismissProgerssDialog();
            }
        } else {
            // Any result other than 1 shows the server message and opens nothing.
            ToastUtil.showToast(response.getMsg());
        }
        host.sweetPublicPending = false;
    }
}
