/*
 * A full-width dialog with a body text, an OK button tied to startingClass and a close button that
 * only dismisses. A null bodyText or buttonText keeps the layout's own text. A null window makes
 * the constructor return before any view is set up.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.async.ScreenMetrics;

import com.melvania.velrerex.R;

public class RealNameAuthDialog extends BaseDialog {

    public RealNameAuthDialog(Context context, String buttonText, String bodyText, Class<?> startingClass) {
        super(context, R.style.msDialogTheme);
        Window window = this.getWindow();
        if (null == window) {
            return;
        }
        window.setContentView(R.layout.dialog_realname_auth);
        if (null != bodyText) {
            TextView bodyTextView = findViewById(R.id.dialog_body);
            bodyTextView.setText(bodyText);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenMetrics.screenWidth; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView okTV = findViewById(R.id.dialog_ok);
        if (null != buttonText) {
            okTV.setText(buttonText);
        }
        View closeBtn = findViewById(R.id.dialog_close);
        // The listener starts startingClass when OK is tapped.
        okTV.setOnClickListener(new StartActivityClickListener(this, startingClass, context));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameAuthDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The cancel flags are set before super.show() on every show, so back presses and outside
        // taps never close it and the user must use its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();
    }
}
