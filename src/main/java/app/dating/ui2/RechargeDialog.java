/*
 * Shows a centred, non-cancelable dialog with a message and two buttons, each forwarding its click
 * to a RechargeDialogListener. The constructor inflates the layout and sets the message only when
 * it is non-empty. It wires the confirm view to onCancel and the other view to onRecharge.
 * showRechargeState then restyles the dialog: it sets the message again, centres it with fixed
 * vertical margins, greys the first button and relabels both.
 */
package app.dating.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.ui.dialog.BaseDialog;
import app.util.text.StringBuildHelper;

public class RechargeDialog extends BaseDialog {
    public final Context context;
    public final String text;
    /**
     * Assigned by the caller after construction; both click handlers read it on every click.
     */
    public RechargeDialogListener listener;
    public TextView confirmView;
    public TextView contentView;
    public TextView rechargeView;

    public interface RechargeDialogListener {
        void onCancel();

        void onRecharge();
    }

    public RechargeDialog(Context context, String text) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.text = text;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_man_cancel_pair);
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
            // contentView is always looked up, so showRechargeState can style it; the text is set
            // only when non-empty.
            this.contentView = (TextView) findViewById(R.id.txt_content);
            if (!(text == null || "".equals(text))) {
                this.contentView.setText(text);
            }
            this.confirmView = (TextView) findViewById(R.id.txt_queding);
            this.rechargeView = (TextView) findViewById(R.id.txt_quxiao);
            this.confirmView.setOnClickListener(new ConfirmClickListener(this));
            this.rechargeView.setOnClickListener(new RechargeClickListener(this));
        }
        // Back presses and outside taps do not close it, so it closes through the button callbacks
        // or an explicit dismiss.
        setCancelable(false);
    }

    /**
     * Relies on views looked up in the constructor, so the window must have been present then. The
     * text is set here even when it is null or empty.
     */
    public void showRechargeState() {
        this.contentView.setGravity(Gravity.CENTER);
        this.contentView.setText(this.text);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        // Margins are given in dp and converted to pixels for the current screen.
        params.topMargin = ScreenUtil.dip2px(30.0f);
        params.bottomMargin = ScreenUtil.dip2px(28.0f);
        this.contentView.setLayoutParams(params);
        StringBuildHelper.setTextColorFromResource(this.context, R.color.color_grey_999999, this.confirmView);
        this.confirmView.setText("取消");
        this.rechargeView.setText("去充值");
        this.rechargeView.setTextColor(Color.parseColor("#FF0F67"));
    }

}
