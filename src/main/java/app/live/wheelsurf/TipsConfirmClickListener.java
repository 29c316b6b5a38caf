/*
 * Handles the confirm tap on the wheel tips dialog. It closes the dialog first. If the checkbox is
 * ticked, it stores true under "wheel_surf_tips" in the "file_settings" preferences and in
 * GiftTipsFlags, which the panel tap listener reads to skip the tips next time. In every case it
 * then spins the wheel dialog reached through the callback.
 */
package app.live.wheelsurf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import e.c0.a.z.n.b2.c.gift.GiftTipsFlags;
import app.support.PrefsStore;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.MainApplication;

/**
 * 转盘提示dialog的确认点击：勾选时记住设置，然后开始抽奖
 */
public class TipsConfirmClickListener implements View.OnClickListener {
    public final WheelSurfTipsDialog dialog;
    public final WheelSurfTipsDialog.WheelSurfConfirmCallback callback;

    public TipsConfirmClickListener(WheelSurfTipsDialog dialog, WheelSurfTipsDialog.WheelSurfConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        WheelSurfTipsDialog.WheelSurfConfirmCallback callback = this.callback;
        boolean checked = dialog.checkBox.isChecked();
        // The callback must be a WheelSurfDialogHolder; any other implementation throws
        // ClassCastException here.
        WheelSurfDialog wheelSurfDialog = ((WheelSurfDialogHolder) callback).dialog;
        if (checked) {
            Context appContext = ContextApplication.appContext;
            // Falls back to the application instance when the shared app context has not been set
            // yet.
            if (appContext == null) {
                appContext = MainApplication.instance;
            }
            Boolean value = Boolean.TRUE;
            if (value != null) {
                SharedPreferences.Editor editor = appContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
                if ((Object) value instanceof String) {
                    editor.putString("wheel_surf_tips", (String) (Object) value);
                } else if ((Object) value instanceof Integer) {
                    editor.putInt("wheel_surf_tips", (Integer) (Object) value);
                } else {
                    editor.putBoolean("wheel_surf_tips", true);
                }
                PrefsStore.EditorCompat.apply(editor);
            }
            // The in-memory flag lets the panel listener skip the tips at once, without reading
            // preferences again.
            GiftTipsFlags.wheelSurfTips = true;
        }
        wheelSurfDialog.spin();
    }
}
