/*
 * Non-cancelable dialog showing a circular progress bar with a text label. Callers push values
 * through updateProgress, and show() resets the bar to zero unless the activity is finishing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CustomCircleProgressBar;

public class CircleProgressDialog extends BaseDialog {
    public CustomCircleProgressBar progressBar;
    public TextView progressText;
    public Activity activity;

    public CircleProgressDialog(Activity activity) {
        super(activity, R.style.msDialogTheme);
        this.activity = activity;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_circle_progress);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            progressBar = findViewById(R.id.dialog_circle_progressbar);
            progressText = findViewById(R.id.dialog_circle_progressbar_text);
            progressBar.setProgress(0);
        }
    }

    public void updateProgress(int progress) {
        // Only increases are applied. For example, after 60 a report of 40 is ignored, while 75
        // moves the bar.
        if (progress > progressBar.getProgress()) {
            progressBar.setProgress(progress);
            // Reaching exactly 100 swaps the label from the upload text to the publishing text,
            // but only if the upload text is still shown. The change is posted to the label's
            // UI-thread queue.
            if (progress == 100) {
                progressText.post(new Runnable() {

                    @Override
                    public void run() {
                        if (progressText.getText().equals("正在上传...")) {
                            progressText.setText("动态发布中...");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        // Resets after showing, so a reused dialog starts again at zero and updateProgress accepts
        // low values again.
        progressBar.setProgress(0);
    }
}
