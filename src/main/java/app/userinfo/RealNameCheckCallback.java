/*
 * Handles the reply to the real-name check that runs before a moment is published from the
 * old-theme profile page. On result 1, when both state and IDstats are "1", it opens the publish
 * screen with request code 110. A pending review shows a dialog, and other outcomes close the
 * progress dialog or toast the server message. The failure path, once past the fragment check, and
 * every success path clear host.publicBtnBusy.
 */
package app.userinfo;

import android.content.Intent;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;

import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RealNameResponse;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * 检查是否当前能发布密语
 */
public class RealNameCheckCallback extends LegacyJsonResponseHandler {
    public final OldThemeUserInfoFragment host;

    public RealNameCheckCallback(OldThemeUserInfoFragment host, Class<?> klass) {
        super(klass);
        this.host = host;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (OldThemeUserInfoFragment.isFragmentGone(host)) {
            return;
        }

        host.publicBtnBusy = false;
        ToastUtil.showToast(host.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RealNameResponse realResp = (RealNameResponse)response;
            if (realResp.getData() != null) {
                RealNameResponse.RealName realName = realResp.getData();
                // For example, state "1" with IDstats "1" opens publishing, while state "0" or
                // IDstats "-1" counts as a review in progress.
                if ("1".equals(realName.getState()) && "1".equals(realName.getIDstats())) {
                    Intent getintent = new Intent(host.activity,
                            CCMFensaRiaPublicActivity.class);
                    getintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    host.startActivityForResult(getintent, 110);
                } else if ("0".equals(realName.getState()) ||
                        "-1".equals(realName.getIDstats())) {
                    final MessageDialog dialog = new MessageDialog(host.activity);
                    // Back and outside touches do not close this dialog; only its button closes
                    // it, through DialogDismissListener.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentText("你的实名认证正在审核中，通过后即可发布动态。");
                    dialog.positiveButton.setText("确定");
                    dialog.showPositiveButton(new DialogDismissListener(dialog));
                    dialog.show();
                } else {
                    host.activity.dismissProgerssDialog();
                }
            } else {
                host.activity.dismissProgerssDialog();
            }

        } else {
            ToastUtil.showToast(response.getMsg());
        }

        host.publicBtnBusy = false;
    }
}
