/*
 * Builds a fixed-width waiting dialog that shows a caller-supplied title, subtitle and action
 * text. It cannot be cancelled with back or an outside tap. Action clicks, throttled to one per
 * second, go to a VideoCheckWaitingDismissHandler bound to this dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

import java.util.concurrent.TimeUnit;

import app.core.async.ScreenMetrics;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.internal.functions.Functions;

public class VideoCheckWaitingDialog extends BaseDialog {
    public Window window;
    public String title;
    public String subtitle;
    public String actionText;
    public TextView actionView;
    public TextView titleView;
    public TextView subtitleView;

    public VideoCheckWaitingDialog(Activity activity, String title, String subtitle, String actionText) {
        super(activity, R.style.msDialogTheme);
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        this.window = this.getWindow();
        this.window.setContentView(R.layout.dialog_video_check_waiting);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width comes from the shared dialog width, and the height wraps the content.
        layoutParams.width = (int) ScreenMetrics.dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        this.titleView = window.findViewById(R.id.tv1);
        this.subtitleView = window.findViewById(R.id.tv2);
        this.actionView = window.findViewById(R.id.actionTv);

        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
        this.actionView.setText(actionText);

        // throttleFirst keeps the first click in each one-second window and drops the rest, so
        // repeated taps reach the handler once. ON_ERROR_MISSING sends any stream error to
        // RxJavaPlugins instead of handling it here.
        RxView.clicks(actionView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new VideoCheckWaitingDismissHandler(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
