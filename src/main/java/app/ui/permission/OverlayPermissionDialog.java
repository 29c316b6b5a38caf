/*
 * Rationale the overlay request shows before it asks for the floating-window permission. The
 * dialog cannot be cancelled, and it tells the user to enable that permission in Settings. The
 * positive button runs the pending request and the negative button cancels it.
 */
package app.ui.permission;

import android.app.AlertDialog;
import android.content.Context;

import com.melvania.velrerex.R;

public class OverlayPermissionDialog implements com.yanzhenjie.permission.Rationale {
    @Override
    public void showRationale(Context context, Object data, com.yanzhenjie.permission.RequestExecutor action) {
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setTitle("权限设置").setMessage("请在设置->权限管理->悬浮窗，开启悬浮窗权限才可以使用该功能").setPositiveButton("设置", new PositiveClickListener(action)).setNegativeButton(R.string.cancel, new NegativeClickListener(action)).show();
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; getButton returns
        // them only after show(), so recolouring must follow show().
        dialog.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.main_color));
        dialog.getButton(-2).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.main_color));
    }
}
