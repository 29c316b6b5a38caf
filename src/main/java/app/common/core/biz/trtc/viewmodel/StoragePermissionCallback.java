/*
 * Callback for the storage permission request. Success does nothing and failure shows a toast;
 * neither branch uses the view model it holds.
 */
package app.common.core.biz.trtc.viewmodel;

import app.pay.recharge.dialog.BelmeZoViewModel;
import app.ui.permission.PermissionCallback;
import app.util.ToastUtil;

/**
 * Storage permission asked for by the dating screen; once granted the screen may save files, a
 * refusal is told to the user.
 */
public final class StoragePermissionCallback extends PermissionCallback {
    public final BelmeZoViewModel viewModel;

    public StoragePermissionCallback(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        // Granting is all the screen asked for.
    }

    @Override
    public void onFailed() {
        // The message is a fixed string in the code, not a string resource.
        ToastUtil.showToast("未获得存储权限");
    }
}
