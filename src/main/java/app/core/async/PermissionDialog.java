/*
 * Shows a top-anchored banner explaining why a phone-information permission is needed, then runs
 * the caller's permission request shortly after; one banner at a time is tracked through a static
 * soft reference, which dismissDialog closes.
 */
package app.core.async;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;

import java.lang.ref.SoftReference;

public class PermissionDialog {
    public static SoftReference<Dialog> dialogRef;

    public static void dismissDialog() {
        if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing()) {
            dialogRef.get().dismiss();
            dialogRef = null;
        }
    }

    public static void showPermissionDialog(Context context, Runnable requestPermission) {
        // 6.0以下版本，无需请求权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestPermission.run();
            return;
        }

        // Closes any banner still showing from an earlier call before a new one takes over the
        // reference.
        dismissDialog();
        // A null context has no window to show the banner in, so the request runs without it.
        if (context == null) {
            requestPermission.run();
            return;
        }
        Context cont = context;
        Dialog dialog = new Dialog(cont, R.style.msDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission_request);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the current attributes so that only the width changes, stretching the banner
            // across the screen.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        TextView titleView = dialog.findViewById(R.id.textView1);
        TextView descView  = dialog.findViewById(R.id.textView2);
        titleView.setText("手机信息读取权限申请说明");
        descView.setText("为了一键登录、获取手机信息等功能，需要获取手机信息读取权限，不授权可能无法使用上述功能。");

        dialog.show();
        // Stored only after show, so dismissDialog can close this banner from elsewhere.
        dialogRef = new SoftReference<>(dialog);

        // 稍后发起权限请求，10秒后自动关闭说明弹窗
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The request runs on the main thread 200 ms later, after the banner has been shown,
        // rather than at once.
        mainHandler.postDelayed(requestPermission, 200);
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                // The check skips a banner that the user or dismissDialog has already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 10000);

    }
}
