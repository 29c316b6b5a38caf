/*
 * Handles the result of an install-permission request for an APK. On success it passes the stored
 * path to LinkRouter.showTopActivityDialog. On failure it shows a dialog on the top activity, and
 * its "设置" button runs one more install-permission request with an inner callback that behaves the
 * same way. If that retry fails too, the user sees a toast instead.
 */
package app.install.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.support.Logger;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.ui.permission.PermissionHelper;
import app.ui.permission.PermissionCallback;

import app.util.ToastUtil;

import java.util.Objects;

/**
 * 未知应用权限处理策略实现
 * 封装权限请求结果的回调处理逻辑
 */
public class ApkInstallCallback extends PermissionCallback {

    /**
     * Path handed unchanged to LinkRouter.showTopActivityDialog once install permission is
     * granted, whether on the first request or on the retry.
     */
    public final String apkPath;

    public ApkInstallCallback(String apkPath) {
        this.apkPath = apkPath;
    }

    @Override
    public void onSuccess() {
        LinkRouter.showTopActivityDialog(apkPath);
    }

    @Override
    public void onFailed() {
        try {
            // The dialog needs a BaseActivity, so if the top activity is missing or of another
            // type, nothing is shown and the failure passes silently.
            AppCompatActivity act = ActivityStack.getInstance().top();
            if (act instanceof BaseActivity) {
                MessageDialog dialog = new MessageDialog((BaseActivity) act);
                dialog.setContentText("必须授权才能安装APK，请设置允许安装");
                dialog.positiveButton.setText("设置");
                dialog.showPositiveButton((v) -> {
                    // The dialog is dismissed before the retry starts, so it never stays open
                    // under the permission flow.
                    dialog.dismiss();
                    try {
                        // The top activity is looked up again here because it may have changed
                        // while the dialog was open.
                        AppCompatActivity topActivity = ActivityStack.getInstance().top();
                        if (topActivity instanceof BaseActivity) {
                            // The inner callback does not ask a second time, so after one retry
                            // the user can only be re-prompted by a new request.
                            PermissionHelper.requestInstallPermission((BaseActivity) topActivity, new PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    LinkRouter.showTopActivityDialog(apkPath);
                                }

                                @Override
                                public void onFailed() {
                                    ToastUtil.showToast("安装权限被拒绝");
                                    Objects.requireNonNull(Logger.instance);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Objects.requireNonNull(Logger.instance);
                    }
                });
                dialog.negativeButton.setText("取消");
                dialog.showNegativeButton((v) -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
