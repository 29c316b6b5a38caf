/*
 * Asks about location access in one of two modes. With locationServiceDisabled false, OK requests
 * the coarse and fine location permissions through PermissionHelper, or opens the permission
 * settings when no callback was given. With it true, the title and body switch to location-service
 * text and OK opens the system location settings for a result. The close button reports failure to
 * the callback before dismissing.
 */
package app.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import app.ui.permission.PermissionSettings;

import com.melvania.velrerex.R;

public class LocationPermissionDialog extends BaseDialog implements View.OnClickListener {

    public Context context;
    public PermissionCallback callback;
    public boolean locationServiceDisabled;

    public LocationPermissionDialog(Context context, boolean locationServiceDisabled, PermissionCallback callback) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.locationServiceDisabled = locationServiceDisabled;
        this.callback = callback;
        // When getWindow() returns null the constructor stops here, leaving the layout unset and
        // no listener attached.
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_position);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView contentTv = findViewById(R.id.contentTv);
        TextView okBtn = findViewById(R.id.dialog_position_ok_btn);
        View closeBtn = findViewById(R.id.dialog_position_close_btn);
        View closeTv = findViewById(R.id.closeTv);
        // closeTv is handled by LayerCloseListener rather than by this class's onClick.
        closeTv.setOnClickListener(new LayerCloseListener(this));
        closeBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        if (locationServiceDisabled) {
            titleTv.setText("开启位置服务");
            contentTv.setText("位置权限获取失败,请检查\n是否开启位置服务");
        }
    }

    @Override
    public void show() {
        super.show();
        // These flags are set after super.show(), so from then on back presses and outside taps
        // cannot close the dialog; it closes through its buttons or dismiss().
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_position_close_btn:
                if (callback != null) {
                    callback.onFailed();
                }
                this.dismiss();
                break;
            case R.id.dialog_position_ok_btn:
                if (!locationServiceDisabled) {
                    if (callback != null) {
                        PermissionHelper.requestPermissions(this.callback, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        PermissionSettings.openPermissionSettings(this.context);
                    }
                } else {
                    // Request code 989 is what the starting activity receives in onActivityResult;
                    // this branch requires context to be an Activity.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    ((Activity) this.context).startActivityForResult(intent, 989);
                }
                // Every OK path dismisses right away, without waiting for the permission result or
                // for the user to return from settings.
                this.dismiss();
                break;
            default:
                break;
        }
    }

}
