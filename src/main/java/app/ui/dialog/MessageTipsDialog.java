/*
 * A non-cancelable dialog that renders a list of TipSegment pieces in a SimpleRichTextView and
 * closes through the dismissTv view. The window wraps its content. If getWindow() returns null,
 * the constructor returns before setting the layout, so no view is bound.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.richtext.SimpleRichTextView;
import com.melvania.velrerex.biz.p2p.richtext.TipSegment;

import java.util.List;

public class MessageTipsDialog extends BaseDialog {

    public List<TipSegment> tipSegments;

    public MessageTipsDialog(Context context, List<TipSegment> tipSegments) {
        super(context, R.style.msDialogTheme);
        this.tipSegments = tipSegments;
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_message_tips);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Back presses and outside taps are ignored, leaving the dismiss view as the user's way to
        // close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dismissTv).setOnClickListener(new DismissClickListener(this));
        SimpleRichTextView focusView = findViewById(R.id.rich_tip_content);
        focusView.setTipSegments(this.tipSegments);
    }
}
