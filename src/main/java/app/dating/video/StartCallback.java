package app.dating.video;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.BelmeZoStartResponse;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;
import app.ui.dialog.VideoAuthDialog;
import app.util.ToastUtil;

/**
 * Response handler for the match start request. Depending on the result it notifies the
 * panel, shows the video verification dialog, dismisses the progress dialog or exits.
 */
public class StartCallback extends JsonResponseHandler2 {
    public final BelmeZoActivity activity;

    public StartCallback(BelmeZoActivity belmeZoActivity, Class cls) {
        super(cls);
        this.activity = belmeZoActivity;
    }

    @Override
    public void onFailure(Throwable th) {
        BelmeZoView panelFragment = this.activity.panelFragment;
        if (panelFragment != null) {
            panelFragment.onMatchFailed();
        }
        ToastUtil.showToast(this.activity.getResources().getString(R.string.fail_to_net));
        th.printStackTrace();
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        HttpBaseResponse startResponse = (BelmeZoStartResponse) httpBaseResponse;
        // -10015 opens the video verification dialog, and -10024 only dismisses the progress
        // dialog.
        if (httpBaseResponse.getResult() == 1) {
            BelmeZoView panelFragment = this.activity.panelFragment;
            if (panelFragment != null) {
                panelFragment.onRinging();
            }
        } else if (httpBaseResponse.getResult() == -10015) {
            //去视频认证
            new VideoAuthDialog(this.activity, "去视频认证", httpBaseResponse.getMsg(), null).show();
        } else if (httpBaseResponse.getResult() == -10024) {
            this.activity.dismissProgerssDialog();
        } else {
            if (startResponse.getMsg() != null) {
                ToastUtil.showToast(startResponse.getMsg());
            }
            // Other failures show the message. If the message contains "正在进行", the match is
            // treated as started, otherwise the activity exits. A null message also exits.
            if (startResponse.getMsg() != null && startResponse.getMsg().contains("正在进行")) {
                BelmeZoView panelFragment = this.activity.panelFragment;
                if (panelFragment != null) {
                    panelFragment.onRinging();
                }
            } else {
                this.activity.exit();
            }
        }
    }
}
