/*
 * Builds a dialog from the dialog_forbidden layout, sized to wrap its content, that shows the
 * given title, content and description. Back press and outside touches cannot close it, which
 * leaves the button as the way out. The constructor does all setup and skips every step when
 * getWindow() returns null.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class ForbiddenDialog extends BaseDialog {

    public TextView titleView;
    public TextView contentView;
    public TextView descView;
    public TextView confirmBtn;

    public String title;
    public String content;
    public String desc;



    public ForbiddenDialog(Context context, String title, String content, String desc) {
        super(context, R.style.msDialogTheme);

        this.title = title;
        this.content = content;
        this.desc = desc;

        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_forbidden);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            findViewById(R.id.btn).setOnClickListener(new DismissDialogClickListener(this));

            // With both flags off, only the button's click handler closes the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            titleView = (TextView) findViewById(R.id.titleTv);
            contentView = (TextView) findViewById(R.id.contentTv);
            descView = (TextView) findViewById(R.id.descTv);

            confirmBtn = (TextView) findViewById(R.id.btn);

            titleView.setText(title);
            contentView.setText(content);
            // The texts come straight from the constructor arguments, which the title, content and
            // desc fields also keep.
            descView.setText(desc);

            confirmBtn.setOnClickListener(new DismissAndFinishClickListener(this));

        }
    }
}
