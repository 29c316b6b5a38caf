/*
 * Shows a message with a positive button and a cancel button in a window whose width comes from
 * ScreenMetrics.dialogWidth and whose height wraps the content. The dialog is its own click
 * handler: the positive button runs the optional DialogActionListener and then dismisses, and the
 * cancel button only dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.async.ScreenMetrics;
import com.melvania.velrerex.R;

public class GuideDialog extends BaseDialog implements View.OnClickListener {

    public TextView positiveBtn;
    public TextView cancelBtn;
    public TextView contentView;

    public DialogActionListener listener;
    public String positiveText;
    public String message;

    public Window window;



    public GuideDialog(Context context, String message, String positive, DialogActionListener listener) {
        super(context, R.style.msDialogTheme);

        this.message = message;
        this.positiveText = positive;
        this.listener = listener;

        window = getWindow();
        window.setContentView(R.layout.dialog_guide);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The cast to int drops any fraction of the width.
        lp.width = (int) ScreenMetrics.dialogWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        positiveBtn = (TextView) findViewById(R.id.positiveBtn);
        cancelBtn = (TextView) findViewById(R.id.cancelBtn);
        contentView = (TextView) findViewById(R.id.contentTv);

        contentView.setText(message);
        positiveBtn.setText(positive);

        positiveBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the two buttons are registered, so the default
        // branch does nothing.
        switch (view.getId()) {
            case R.id.positiveBtn:
                // The action runs before dismiss, and a null listener just closes the dialog.
                if (listener != null) {
                    listener.onAction();
                }
                dismiss();
                break;

            case R.id.cancelBtn:
                dismiss();
                break;

            default:
                break;
        }
    }
}
