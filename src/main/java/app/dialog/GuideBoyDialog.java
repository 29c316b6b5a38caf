/*
 * Shows a wrap-sized guide dialog that back presses and outside taps cannot close; only its button
 * dismisses it, through GuideDialogDismissListener. The tip text is parsed from HTML so that part
 * of it shows in a highlight color.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class GuideBoyDialog extends Dialog {
    public GuideBoyDialog(Context context) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_guide_boy);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            View button = findViewById(R.id.guide_im_boy_dialog_btn);
            TextView textView = (TextView) findViewById(R.id.guide_im_boy_tips);
            button.setOnClickListener(new GuideDialogDismissListener(this));

            // Html.fromHtml turns the font tag into a colored span; passing the raw string to
            // setText would show the tags as literal text.
            textView.setText(Html.fromHtml("和女生聊天，金币与元宝将<font color='#ff156a'>自动打赏给女生</font>。女生收到打赏，将对你更热情！"));

            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
